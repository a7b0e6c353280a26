package com.syvetor.wallpager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.*;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.syvetor.step.R;
import com.syvetor.yyw.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewRenderTest {

    // a surface whose canvas draws into a bitmap
    static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        WallpaperService.Engine engine;

        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        // as the system does: a wallpaper's engine hears first that its surface is gone, then the holder's callbacks
        void surface(boolean created) {
            if (engine != null && !created) engine.onSurfaceDestroyed(this);
            for (SurfaceHolder.Callback c : getCallbacks()) {
                if (created) c.surfaceCreated(this); else c.surfaceDestroyed(this);
            }
        }
    }

    // background at the bottom left, the animation placeholder above the centre, the overlay in the centre
    private static void assertDrawn(BitmapHolder h, Context c) throws InterruptedException {
        Bitmap bg = BackgroundBitmapProvider.getInstance().getBitmap();
        boolean lottie = false;
        for (int i = 0; i < 250 && !lottie; i++) {
            Thread.sleep(20); // the render thread draws
            int p = h.bitmap.getPixel(170, 150);
            lottie = p != 0 && p != bg.getPixel(170, 150);
        }
        h.surface(false);
        assertTrue(lottie);
        assertEquals(bg.getPixel(20, 460), h.bitmap.getPixel(20, 460));
        Bitmap overlay = BitmapFactory.decodeResource(c.getResources(), R.drawable.wallpaper_overlay);
        assertEquals(overlay.getPixel(24, 24), h.bitmap.getPixel(160, 235));
    }

    @Test
    public void stepMain1DrawsTheWallpaperWhenItsSurfaceIsCreated() throws Exception {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReviewSurfaceView v = (ReviewSurfaceView) ((ViewGroup) a.findViewById(R.id.fl_container)).getChildAt(0);
        // a surface that keeps pixels in place of the view's own, reporting to whom the view's own holder reports
        BitmapHolder h = new BitmapHolder();
        shadowOf(v).getFakeSurfaceHolder().getCallbacks().forEach(h::addCallback);
        v.setSurfaceHolder(h);
        h.surface(true);
        assertDrawn(h, a);
        // an animation frame that comes after the surface is gone
        ReflectionHelpers.callInstanceMethod(v, "onLottieFrame", ReflectionHelpers.ClassParameter.from(ValueAnimator.class, null));
    }

    private static BitmapHolder engineSurface(ReviewLiveWallpaperService s, boolean visible) {
        BitmapHolder h = new BitmapHolder();
        WallpaperService.Engine e = s.new WallpaperEngine(s) {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return h;
            }
        };
        e.onCreate(h);
        e.onVisibilityChanged(visible);
        h.engine = e;
        // the system tells the engine of a new surface, then the holder's callbacks: one render thread starts
        e.onSurfaceCreated(h);
        Object view = ReflectionHelpers.getField(e, "surfaceView");
        Object renderer = ReflectionHelpers.getField(view, "renderThread");
        for (SurfaceHolder.Callback c : h.getCallbacks()) c.surfaceCreated(h);
        assertSame(renderer, ReflectionHelpers.getField(view, "renderThread"));
        return h;
    }

    @Test
    public void liveWallpaperEngineDrawsOnlyWhileVisible() throws Exception {
        ReviewLiveWallpaperService s = Robolectric.setupService(ReviewLiveWallpaperService.class);
        BitmapHolder hidden = engineSurface(s, false);
        BitmapHolder shown = engineSurface(s, true);
        assertDrawn(shown, s);
        hidden.surface(false);
        assertTrue(hidden.bitmap.sameAs(new BitmapHolder().bitmap));
    }
}
