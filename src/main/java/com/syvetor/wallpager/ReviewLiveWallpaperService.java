/*
 * Runs a live wallpaper whose engine draws nothing itself. Each engine builds a ReviewSurfaceView,
 * points it at the engine's own SurfaceHolder, and forwards surface lifecycle, touch and
 * visibility callbacks to it. The view is not added to any window here; it draws only through the
 * holder it is given. onCreate must run before the surface callbacks, since they dereference
 * surfaceView without a null check.
 */
package com.syvetor.wallpager;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class ReviewLiveWallpaperService extends WallpaperService {


    @Override
    public Engine onCreateEngine() {
        // Passes the service itself as the Context, so the view loads its resources and assets
        // through it.
        return new WallpaperEngine(this);
    }

    public class WallpaperEngine extends Engine {

        private final Context context;

        private ReviewSurfaceView surfaceView;// 绘制视图

        WallpaperEngine(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            initSurfaceView();
        }

        private void initSurfaceView() {
            if (surfaceView == null) {
                surfaceView = new ReviewSurfaceView(context);
            }
            // Replaces the view's holder with the engine's, so lockCanvas in the view draws onto
            // the wallpaper surface; this runs even when surfaceView already exists.
            surfaceView.setSurfaceHolder(getSurfaceHolder());
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            surfaceView.surfaceCreated(holder);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            surfaceView.surfaceDestroyed(holder);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            surfaceView.onTouchEvent(event);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Only records the flag; frames are skipped while it is false and resume on the next
            // Lottie tick after it turns true.
            surfaceView.setVisibleState(visible);
        }
    }

}
