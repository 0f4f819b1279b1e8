package com.norvania.comic.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.norvania.comic.models.AdPicCard;

/**
 * Ad statistics and the download prompt setting.
 */
public class AdTracker {

    /**
     * Whether a download off Wi-Fi asks first; the settings page's switch writes
     * "download_prompt".
     */
    public static boolean isDownloadPromptEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("download_prompt", true);
    }

    /**
     * Counts one showing of the ad card.
     */
    public static void track(Context context, AdPicCard ad) {
        EventTracker.track(context, "ad_show", ad.title);
    }
}
