/*
 * Adapts ReviewSurfaceView to the calls Live1WallpaperService makes: bind hands the holder on, and
 * setRenderVisible forwards the visibility state.
 */
package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.view.SurfaceHolder;

import com.syvetor.wallpager.ReviewSurfaceView;

import java.util.function.BooleanSupplier;

/** ReviewSurfaceView under the name Live1WallpaperService uses. */
public class SurfaceView1 extends ReviewSurfaceView {

    public SurfaceView1(Context context) {
        super(context);
    }

    public void bind(SurfaceHolder holder, BooleanSupplier isPreview) {
        setSurfaceHolder(holder);
    }

    public void setRenderVisible(boolean visible) {
        setVisibleState(visible);
    }
}
