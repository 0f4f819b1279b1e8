package com.norvania.comic;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers that are called without one (ToastHelper).
 */
public class ComicApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
