package com.norvania.comic.host;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the phone's wallpaper service (not part of the app): Robolectric 4.18.1's own
 * WallpaperManager shadow needs an SDK 36 class and fails on SDK 35, so every Robolectric run uses
 * this one instead (src/test/resources/robolectric.properties). It keeps a copy of the bitmap that
 * was set, as the real service stores it (the caller may recycle its own).
 */
@Implements(WallpaperManager.class)
public class WallpaperStandIn {
    private static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap.copy(bitmap.getConfig(), false);
    }

    /** The bitmap last set as the wallpaper, or null. */
    public static Bitmap wallpaper() {
        return wallpaper;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
