package com.syvetor.yyw.wallpager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;
import android.media.ImageReader;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;

import com.syvetor.yyw.state.WallpaperVisibilityState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeEngineTest {
    IWallpaperEngine we;
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Live1WallpaperService s = Robolectric.setupService(Live1WallpaperService.class);
        IWallpaperService svc = IWallpaperService.Stub.asInterface(s.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        IWallpaperConnection conn = (IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWallpaperConnection.class},
                (p, m, a) -> { System.out.println("conn." + m.getName()); if (m.getName().equals("attachEngine")) we = (IWallpaperEngine) a[0]; return null; });
        svc.attach(conn, new Binder(), 2013, true, 200, 300, new Rect(), 0, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperService.Engine e = (WallpaperService.Engine) ReflectionHelpers.getField(s, "engine");
        System.out.println("receivers=" + shadowOf(app).getRegisteredReceivers().stream().map(w -> w.broadcastReceiver.getClass().getName()).toList());
        ImageReader r = ImageReader.newInstance(200, 300, PixelFormat.RGBA_8888, 2);
        e.getSurfaceHolder().getSurface().transferFrom(r.getSurface());
        System.out.println("valid=" + e.getSurfaceHolder().getSurface().isValid());
        we.setVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("visible=" + e.isVisible() + " state=" + WallpaperVisibilityState.isVisible());
        e.onSurfaceCreated(e.getSurfaceHolder());
        Image img = null;
        for (int i = 0; i < 100 && img == null; i++) { Thread.sleep(30); img = r.acquireLatestImage(); }
        System.out.println("img=" + img);
        if (img != null) { java.nio.ByteBuffer b = img.getPlanes()[0].getBuffer(); System.out.println("px=" + b.getInt(0) + " " + b.getInt(4 * (150 * 200 + 100))); }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        we.setVisibility(false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("visible=" + e.isVisible() + " state=" + WallpaperVisibilityState.isVisible());
    }
}
