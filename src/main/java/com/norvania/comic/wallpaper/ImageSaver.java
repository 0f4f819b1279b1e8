package com.norvania.comic.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Sets a bitmap as the device wallpaper through Android's WallpaperManager.
 */
public class ImageSaver {
    private static final ImageSaver INSTANCE = new ImageSaver();

    public static ImageSaver getInstance() {
        return INSTANCE;
    }

    /**
     * Rolling asks the launcher for a wallpaper as large as the whole bitmap, so it scrolls across
     * the home screens; single asks for one screen. The name is not used.
     */
    public void setWallpaper(Context context, Bitmap bitmap, String name, boolean rolling) throws IOException {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        if (rolling) {
            manager.suggestDesiredDimensions(bitmap.getWidth(), bitmap.getHeight());
        } else {
            manager.suggestDesiredDimensions(context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels);
        }
        manager.setBitmap(bitmap);
    }
}
