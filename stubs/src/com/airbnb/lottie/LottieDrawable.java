// Stand-in for Lottie (not available here): a drawable run by a ValueAnimator that paints a plain oval placeholder.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Paints a filled oval over its bounds while a composition is set, unlike Lottie, which renders
 * the composition's frames; its animator always runs 1000 ms, not the composition's length.
 */
public class LottieDrawable extends Drawable {
    public static final int INFINITE = ValueAnimator.INFINITE;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mergePaths;
    private LottieComposition composition;

    public LottieDrawable() {
        animator.setInterpolator(new LinearInterpolator());
        paint.setColor(0xFF42A5F5);
    }

    public void enableMergePathsForKitKatAndAbove(boolean enable) {
        mergePaths = enable;
    }

    public void setComposition(LottieComposition composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener listener) {
        animator.addUpdateListener(listener);
    }

    public void start() {
        animator.start();
    }

    public void stop() {
        animator.cancel();
    }

    public void clearComposition() {
        composition = null;
        animator.removeAllUpdateListeners();
    }

    @Override
    public void draw(Canvas canvas) {
        if (composition != null) {
            canvas.drawOval(new RectF(getBounds()), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
