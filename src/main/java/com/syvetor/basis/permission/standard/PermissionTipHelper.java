/*
 * Posts permission tips to the main thread and closes the previous tip before showing the next.
 * showTip cancels any pending or visible tip, stores the text and queues a message. The handler
 * then launches GZPermissionTipActivity and keeps the returned runnable, so a later cancel can
 * finish that screen.
 */
package com.syvetor.basis.permission.standard;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public class PermissionTipHelper {

    private final int messageWhat = 1;
    private Handler handler;
    private String tipContent;
    private Runnable finishRunnable = null;

    public PermissionTipHelper() {
        handler = new TipHandler(Looper.getMainLooper());
    }

    /**
     * Drops a queued launch that has not been handled yet, then finishes the screen from an
     * earlier launch if there was one.
     */
    public void cancel() {
        handler.removeMessages(messageWhat);
        if (this.finishRunnable != null) {
            this.finishRunnable.run();
        }
    }

    public void showTip(String content) {
        cancel();
        this.tipContent = content;
        Message message = handler.obtainMessage(messageWhat);
        // A zero delay still defers the launch to the main looper, so showTip can be called from
        // any thread.
        handler.sendMessageDelayed(message, 0L);
    }

    private class TipHandler extends Handler {
        TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == messageWhat) {
                // tipContent is read when the message is handled, so the latest text passed to
                // showTip is the one shown.
                finishRunnable = GZPermissionTipActivity.start(tipContent);
            }
        }
    }

}
