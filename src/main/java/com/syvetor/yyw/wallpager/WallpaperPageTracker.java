/*
 * One tracker, held by the Companion, keeps the page step and current page as plain fields: both
 * start at zero and any value is accepted unchecked.
 */
package com.syvetor.yyw.wallpager;

/** Page step and current launcher page the wallpaper is on. */
public class WallpaperPageTracker {

    public static final Companion Companion = new Companion();

    private float pageStep;
    private int currentPage;

    public static final class Companion {
        private final WallpaperPageTracker instance = new WallpaperPageTracker();

        public WallpaperPageTracker getInstance() {
            return instance;
        }
    }

    public float getPageStep() {
        return pageStep;
    }

    public void setPageStep(float pageStep) {
        this.pageStep = pageStep;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
