package com.norvania.comic;

import android.app.Application;
import android.content.Context;

import com.norvania.comic.managers.WallpaperManager;

/**
 * Keeps the application context for helpers that are called without one (ToastHelper), and starts
 * loading the saved wallpapers at once, so the first picture page already knows them.
 */
public class ComicApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        WallpaperManager.getInstance();
    }

    public static Context getContext() {
        return context;
    }
}
