package com.syvetor.yyw.wallpager;

import android.content.Context;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.feature.FeatureSwitch;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.ScreenStateMonitor;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.config.ConfigManager;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.config.extra.ExtraConfigEntry;
import com.syvetor.yyw.state.WallpaperAppliedState;
import com.syvetor.yyw.state.WallpaperVisibilityState;
import com.syvetor.yyw.unlock.UnlockHandler;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;

import org.greenrobot.eventbus.EventBus;

public class Live1WallpaperService extends WallpaperService {

    private boolean ownerPageLaunching;
    private boolean screenUnlocked = false;
    private Live1WallpaperEngine engine;

    public static long firstVisibleTimeMillis = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Engine onCreateEngine() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return engine = new Live1WallpaperEngine(this);
    }

    public class Live1WallpaperEngine extends Engine {

        private final Context context;
        private ScreenStateMonitor stateMonitor;
        private SurfaceView1 surfaceView;
        private boolean destroyed;

        private long visibleSinceMillis;

        private boolean shown;

        Live1WallpaperEngine(Context context) {
            this.context = context;

            /*
             * 锁屏状态监听
             */
            stateMonitor = new ScreenStateMonitor(context);
            stateMonitor.setListener(new ScreenStateMonitor.Listener() {
                @Override
                public void onScreenUnlocked() {
                    screenUnlocked = true;

                    if (!ownerPageLaunching) {
                        if (!shown) {
                            onVisibilityChanged(false);
                        }
                    }
                }

                @Override
                public void onScreenOff() {
                }
            });
            stateMonitor.register();
        }

        private void scheduleRecheck() {
            if (FeatureSwitch.getInstance().isEnabled()) {
                ThreadUtils.postDelayed(() -> {
                    boolean live1 = LiveWallpaperManager.Helper.isLiveWallpaperActive(AppContextProvider.getContext());
                    if (live1) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        UnlockHandler.handleUnlock();
                    } else {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                }, 500);
            }
        }

        /**
         * 首次调用时创建 SurfaceView，并将其绑定到当前的 SurfaceHolder。
         */
        private void attachSurfaceView() {
            if (surfaceView == null) {
                surfaceView = new SurfaceView1(context);
            }
            surfaceView.bind(getSurfaceHolder(), this::isPreview);
        }

        private void postUserGroupEvent() {
            boolean userGroupTest = YYWUserGroupTestManager.Companion.getInstance().isInTestGroup();
            if (userGroupTest) {
                EventBus.getDefault().post(new ExtraConfigEntry());
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            attachSurfaceView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            destroyed = true;
            if (surfaceView != null) {
                surfaceView.surfaceDestroyed(getSurfaceHolder());
            }
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            ConfigManager.getInstance().fetchPageOffsetEnabled(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean o) {
                    if (o) {
                        if (xOffset == 0) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String offsetInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xPixelOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yPixelOffset;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            WallpaperPageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            WallpaperPageTracker.Companion.getInstance().setCurrentPage(1);
                        } else if (xOffset == 1) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String offsetInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xPixelOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yPixelOffset;
                            int realIndex = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String pageInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + realIndex;
                            WallpaperPageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            WallpaperPageTracker.Companion.getInstance().setCurrentPage(realIndex);
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String offsetInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yOffsetStep
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + xPixelOffset
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + yPixelOffset;
                            int realIndex = xOffsetStep == 0 ? 1 : Math.round(xOffset / xOffsetStep) + 1;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String pageInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + xOffset / xOffsetStep + StringDecoder.decode(new byte[]{}, new byte[]{}) + realIndex;
                            WallpaperPageTracker.Companion.getInstance().setPageStep(xOffsetStep);
                            WallpaperPageTracker.Companion.getInstance().setCurrentPage(realIndex);
                        }
                    }
                }
            });
        }


        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            surfaceView.surfaceChanged(holder, format, width, height);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            if (surfaceView != null) {
                surfaceView.surfaceCreated(holder);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (surfaceView != null) {
                surfaceView.surfaceDestroyed(holder);
            }
            if (stateMonitor != null) {
                stateMonitor.unregister();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);


            if (surfaceView != null) {
                surfaceView.onTouchEvent(event);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            StringDecoder.decode(new byte[]{}, new byte[]{});
            String visibilityInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + visible;

            if (isPreview()) {
                if (visible) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    visibleSinceMillis = SystemClock.elapsedRealtime();

                    if (Live1WallpaperService.firstVisibleTimeMillis == 0) {
                        Live1WallpaperService.firstVisibleTimeMillis = SystemClock.elapsedRealtime();
                    }

                    shown = true;

                    screenUnlocked = false;
                    ownerPageLaunching = false;

                } else {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});

					/*
					 * 核心触发条件：
					 * 壁纸可见超过 300ms 后又被隐藏
					 */
                    long visibleDuration = SystemClock.elapsedRealtime() - visibleSinceMillis;
                    if (!destroyed && visibleDuration > 300
                            && (screenUnlocked || SystemClock.elapsedRealtime() - Live1WallpaperService.firstVisibleTimeMillis > 1000)) {

                        if (WallPagerCheckPermissionActivity.isLaunchOwnerPage) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        } else {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});

                            ownerPageLaunching = true;

                            scheduleRecheck();
                            postUserGroupEvent();
                        }
                    }

                    shown = false;

                }
            } else {
                WallpaperAppliedState.setApplied(true);
            }

            if (!WallpaperSettings.getInstance().isVisibilitySyncDisabled()) {
                WallpaperVisibilityState.setVisible(visible);
            }


            if (surfaceView != null) {
                /*
                 * 通知渲染层可见性变化
                 */
                surfaceView.setRenderVisible(visible);
            }
        }
    }
}
