/*
 * Loads the overlay drawable once and, on each draw, centres it at its intrinsic size on the
 * canvas.
 */
package com.syvetor.wallpager.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.syvetor.step.R;

// Draws the overlay image in the centre of the canvas.
public class OverlayDrawer {
    private final Drawable overlay;

    public OverlayDrawer(Context context) {
        overlay = context.getDrawable(R.drawable.wallpaper_overlay);
    }

    public void draw(Canvas canvas) {
        int w = overlay.getIntrinsicWidth();
        int h = overlay.getIntrinsicHeight();
        // For example, a 1080-wide canvas and a 200-wide image give left = (1080 - 200) / 2 = 440.
        // An image larger than the canvas gets a negative offset and is clipped on both sides.
        int left = (canvas.getWidth() - w) / 2;
        int top = (canvas.getHeight() - h) / 2;
        overlay.setBounds(left, top, left + w, top + h);
        overlay.draw(canvas);
    }
}
