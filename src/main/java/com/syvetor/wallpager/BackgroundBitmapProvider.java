/*
 * Decodes the wallpaper drawable on the first call, scales it to the display's pixel size, and
 * then returns that same bitmap on every call.
 */
package com.syvetor.wallpager;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.step.R;

// The wallpaper background, decoded once and scaled to the screen.
public class BackgroundBitmapProvider {
    private static final BackgroundBitmapProvider INSTANCE = new BackgroundBitmapProvider();
    private Bitmap bitmap;

    public static BackgroundBitmapProvider getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized, so concurrent first calls decode the drawable only once.
     */
    public synchronized Bitmap getBitmap() {
        if (bitmap == null) {
            Resources res = AppContextProvider.getContext().getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Bitmap raw = BitmapFactory.decodeResource(res, R.drawable.wallpaper_background);
            // Scaling ignores the aspect ratio and stretches the image to the full width and
            // height. The size is taken on the first call, so later calls return that size even if
            // the display metrics change. Filtering smooths the result.
            bitmap = Bitmap.createScaledBitmap(raw, dm.widthPixels, dm.heightPixels, true);
        }
        return bitmap;
    }
}
