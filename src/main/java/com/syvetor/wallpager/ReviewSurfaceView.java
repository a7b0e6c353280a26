/*
 * Draws a live wallpaper frame by frame on a background HandlerThread: first a background bitmap,
 * then a looping Lottie animation near the bottom centre, then an overlay on top. surfaceCreated
 * starts a fresh RenderThread and posts restartRendering, which draws a first frame and then
 * starts the Lottie drawable on that thread. Every Lottie animator update then posts renderFrame
 * back to the same thread. renderFrame and surfaceDestroyed both synchronize on the view, so
 * teardown cannot null the drawable or quit the thread in the middle of a frame. Drawing goes
 * through whichever SurfaceHolder setSurfaceHolder last supplied, and is skipped while the visible
 * flag is false.
 */
package com.syvetor.wallpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.step.R;
import com.syvetor.step.utils.DimenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.wallpager.overlay.OverlayDrawer;

public class ReviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so it is computed once when the class loads and shared by every instance.
     */
    private static final int horizontalOffset = DimenUtils.getPixelSize(R.dimen.gz_dp_10);// lottie偏移量
    private static final int bottomMargin = DimenUtils.getPixelSize(R.dimen.gz_dp_180);// 距离底部
    private boolean visible;
    private RenderThread renderThread;// 动画渲染播放器
    private boolean paused;

    /**
     * Initial value only; drawBackground re-reads the provider before every frame.
     */
    private Bitmap background = BackgroundBitmapProvider.getInstance().getBitmap();// 背景图
    /**
     * Screen size is read once at construction and surfaceChanged ignores later sizes, so the
     * Lottie position follows the metrics of that moment.
     */
    private final int screenWidth = ScreenUtils.getScreenWidth();
    private final int centerX = screenWidth / 2;
    private final int screenHeight = ScreenUtils.getScreenHeight();

    private OverlayDrawer overlay;
    private LottieDrawable lottieDrawable;

    private SurfaceHolder holder;

    public ReviewSurfaceView(Context context) {
        this(context, null);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, -1);
    }

    public ReviewSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Registers this view on its own holder; the wallpaper engine later replaces the field
        // through setSurfaceHolder and forwards its surface callbacks by hand.
        holder = super.getHolder();
        holder.addCallback(this);
    }

    /***
     * 启动lottie
     */
    private void startLottie() {
        //开启动画
        lottieDrawable = new LottieDrawable();
        lottieDrawable.enableMergePathsForKitKatAndAbove(true);
        // The synchronous load blocks the render thread while the asset is parsed.
        LottieComposition composition = LottieCompositionFactory.fromAssetSync(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).getValue();
        lottieDrawable.setComposition(composition);
        lottieDrawable.setRepeatCount(LottieDrawable.INFINITE);

        int w = DimenUtils.getPixelSize(R.dimen.gz_dp_192);
        int h = DimenUtils.getPixelSize(R.dimen.gz_dp_284);

        lottieDrawable.setBounds(0, 0, w, h);
        // Each animation tick posts a frame draw, so the Lottie animator acts as the frame clock
        // for the whole wallpaper.
        lottieDrawable.addAnimatorUpdateListener(this::onLottieFrame);
        // This runs on the render thread, and a ValueAnimator needs a Looper thread; the
        // HandlerThread supplies one, so the ticks arrive there.
        lottieDrawable.start();
    }

    /***
     * 开始渲染
     */
    private void renderFrame() {
        // The same lock as surfaceDestroyed, so the drawable cannot be cleared while this frame
        // draws.
        synchronized (this) {
            if (!visible)
                return;

            SurfaceHolder surfaceHolder = null;
            Canvas canvas = null;
            try {
                surfaceHolder = holder;
                // lockCanvas can return null when no surface is available, and in that case the
                // frame is skipped.
                canvas = surfaceHolder.lockCanvas();
                if (canvas != null) {
                    // The call order sets the stacking: background at the bottom, overlay last and
                    // on top.
                    drawBackground(canvas);
                    drawLottie(canvas);
                    drawOverlay(canvas);
                }
            } catch (Exception ex) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } finally {
                if (surfaceHolder != null) {
                    try {
                        // Posts whatever was drawn; any exception from unlocking is swallowed so
                        // the render thread keeps running.
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /***
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        // Re-fetched every frame, so a bitmap swapped in the provider appears on the next frame.
        background = BackgroundBitmapProvider.getInstance().getBitmap();
        canvas.drawBitmap(background, 0, 0, null);
    }

    /***
     * 绘制叠加层
     */
    private void drawOverlay(Canvas canvas) {
        if (overlay == null) {
            // Created lazily on the first frame and reused after that.
            overlay = new OverlayDrawer(getContext());
        }
        overlay.draw(canvas);
    }

    /***
     * 记录可见状态，不可见时不绘制
     */
    public void setVisibleState(boolean visible) {
        this.visible = visible;
    }

    /**
     * 渲染一帧并启动lottie
     */
    private void restartRendering() {
        // If no Lottie drawable exists yet, as after surfaceDestroyed cleared it, drawLottie
        // returns early and this frame shows only the background and overlay.
        renderFrame();  //渲染背景
        startLottie();  //启动lottie
    }

    /***
     * 绘制lottie
     */
    private void drawLottie(Canvas canvas) {
        if (lottieDrawable == null) return;
        canvas.save();
        // Centres the animation horizontally, shifts it by the offset, and places its bottom edge
        // bottomMargin above the screen bottom; e.g. with 600x900 bounds, offset 30, margin 540
        // and a 1080x2340 screen: x = 540 - 300 + 30 = 270, y = 2340 - (900 + 540) = 900.
        canvas.translate(centerX - lottieDrawable.getBounds().width() / 2 + horizontalOffset, screenHeight - (lottieDrawable.getBounds().height() + bottomMargin));
        lottieDrawable.draw(canvas);
        canvas.restore();
    }

    /***
     * lottie帧更新时投递渲染
     */
    private void onLottieFrame(ValueAnimator animator) {
        // Copied to a local so that surfaceDestroyed nulling the field between the check and the
        // call cannot cause a NullPointerException.
        RenderThread thread = renderThread;
        if (thread != null) thread.post(this::renderFrame);
    }

    @Override
    public SurfaceHolder getHolder() {
        // Returns the engine's holder once it is set, so callers asking the view for its holder
        // get the wallpaper surface.
        if (holder != null) {
            return holder;
        }
        return super.getHolder();
    }

    public void setSurfaceHolder(SurfaceHolder customSurfaceHolder) {
        holder = customSurfaceHolder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // Any thread left from an earlier surface is released and quit before a new one starts;
        // quitSafely lets already-due messages run first.
        if (renderThread != null) {
            renderThread.releaseResources();
            renderThread.quitSafely();
            //clear resource
            renderThread = null;
        }
        // A null refreshRunnable keeps RenderThread's own animator from starting, leaving the
        // Lottie ticks as the only source of frames.
        renderThread = new RenderThread(null);
        // start must come before post, because post builds its Handler from getLooper, which only
        // has a Looper once the thread is running.
        renderThread.start();

        // restartRendering runs on the new thread, so startLottie binds its animator to that
        // thread's Looper.
        renderThread.post(this::restartRendering);
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        synchronized (this) {
            if (renderThread != null) {
                renderThread.quitSafely();
                renderThread = null;
            }
            if (lottieDrawable != null) {
                // Stopping the drawable ends the ticks that would otherwise keep posting frames.
                lottieDrawable.stop();
                lottieDrawable.clearComposition();
                lottieDrawable = null;
            }
        }
    }


    /**
     * A single-Looper thread that runs posted tasks, keeping only the newest one pending, and can
     * drive a repeating refresh task with its own animator.
     */
    public static class RenderThread extends HandlerThread implements ValueAnimator.AnimatorUpdateListener {

        private Handler handler; //动画线程

        private ValueAnimator animator;// 属性动画

        private final Runnable refreshRunnable;

        public RenderThread(Runnable refreshRunnable) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.refreshRunnable = refreshRunnable;
        }

        @Override
        public synchronized void start() {
            super.start();
        }

        public void post(Runnable runnable) {
            if (handler == null) {
                // Created lazily on the first post; getLooper waits until the started thread has
                // prepared its Looper.
                handler = new Handler(getLooper());
            }
            // Drops every pending task first, so posts coalesce: three ticks arriving before the
            // thread wakes produce a single draw.
            handler.removeCallbacksAndMessages(null);
            handler.post(() -> runAndRefresh(runnable));
        }

        public void releaseResources() {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        private void runAndRefresh(Runnable runnable) {
            runnable.run();
            // After each posted task, the refresh animator is started if it is needed.
            scheduleRefresh();
        }

        private void scheduleRefresh() {
            // Starts at most one animator, and none when no refreshRunnable was given.
            if (refreshRunnable == null || animator != null)
                return;
            // ofInt(0, 1) repeating forever serves only as a per-frame tick; its values are never
            // read.
            animator = ValueAnimator.ofInt(0, 1);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(this);
            animator.start();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Goes through post, so each tick also clears older pending tasks and re-runs
            // scheduleRefresh, which returns at once because the animator already exists.
            post(refreshRunnable);
        }
    }
}
