package com.syvetor.yyw.event.wallpaper;

/** Posted when the user turns the live wallpaper down. */
public class RejectWallpaperEvent {
}
