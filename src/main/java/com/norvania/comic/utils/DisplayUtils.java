/*
 * Reads the package versionCode, the screen width and the density from the Context or system
 * resources, and opens URLs through an ACTION_VIEW intent.
 */
package com.norvania.comic.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

/**
 * App version, screen size and opening web links.
 */
public class DisplayUtils {

    /**
     * The app's versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Opens the url in the browser.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity Context, such as the application, start the browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        // Uses system resources, so it needs no Context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 before the cast rounds to nearest: 10 dip at density 1.75 is 17.5, plus 0.5
        // is 18.0, so 18, where plain truncation would give 17.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
