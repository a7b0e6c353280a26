/*
 * Broadcast receiver that turns user-present and screen-off broadcasts into calls on one listener.
 * register and unregister add and remove it with the context kept at construction, and a flag
 * makes a repeated call to either one do nothing.
 */
package com.syvetor.basis.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

// Tells its listener when the screen is unlocked or turned off.
public class ScreenStateMonitor extends BroadcastReceiver {

    public interface Listener {
        void onScreenUnlocked();

        void onScreenOff();
    }

    private final Context context;
    private Listener listener;
    /**
     * Guards against registering twice and against unregistering when not registered, which
     * unregisterReceiver rejects with an exception.
     */
    private boolean registered;

    public ScreenStateMonitor(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void register() {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        // The flag is cleared before unregisterReceiver, so if that call throws, the monitor still
        // counts as unregistered.
        registered = false;
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener, or after the listener is set to null, are
        // dropped.
        if (listener == null) {
            return;
        }
        // USER_PRESENT is sent once the keyguard is dismissed, not merely when the screen turns
        // on.
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            listener.onScreenUnlocked();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            listener.onScreenOff();
        }
    }
}
