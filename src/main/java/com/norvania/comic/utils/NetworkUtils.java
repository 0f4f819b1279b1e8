package com.norvania.comic.utils;

import android.content.Context;

/**
 * NetworkUtil under the name its callers here use.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
