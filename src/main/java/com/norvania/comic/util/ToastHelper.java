package com.norvania.comic.util;

/**
 * The toasts of com.norvania.comic.utils.ToastHelper, under the name its callers here use.
 */
public class ToastHelper {
    public static com.norvania.comic.utils.ToastHelper getInstance() {
        return com.norvania.comic.utils.ToastHelper.getInstance();
    }
}
