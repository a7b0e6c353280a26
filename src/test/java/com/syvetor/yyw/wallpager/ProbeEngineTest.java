package com.syvetor.yyw.wallpager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProbeEngineTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Live1WallpaperService s = Robolectric.setupService(Live1WallpaperService.class);
        IWallpaperService svc = IWallpaperService.Stub.asInterface(s.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
        IWallpaperConnection conn = (IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IWallpaperConnection.class},
                (p, m, a) -> { System.out.println("conn." + m.getName()); return null; });
        svc.attach(conn, new Binder(), 2013, true, 200, 300, new Rect(), 0, 1, null);
        shadowOf(Looper.getMainLooper()).idle();
        Object engine = ReflectionHelpers.getField(s, "engine");
        System.out.println("engine=" + engine);
        WallpaperService.Engine e = (WallpaperService.Engine) engine;
        System.out.println("preview=" + e.isPreview() + " holder=" + e.getSurfaceHolder() + " surface=" + e.getSurfaceHolder().getSurface() + " valid=" + e.getSurfaceHolder().getSurface().isValid());
        System.out.println("created=" + ReflectionHelpers.getField(e, "mCreated") + " visible=" + e.isVisible());
        System.out.println("receivers=" + shadowOf(app).getRegisteredReceivers().size());
        System.out.println("canvas=" + e.getSurfaceHolder().lockCanvas());
    }
}
