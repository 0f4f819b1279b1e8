package com.norvania.comic.utils;

/**
 * LogUtil under the name its callers here use, with the app's tag.
 */
public class LogUtils {

    public static void log(String msg) {
        LogUtil.e("comic", msg);
    }
}
