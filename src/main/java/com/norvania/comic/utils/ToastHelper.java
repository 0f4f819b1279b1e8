/*
 * Shows short toasts through one shared instance. show(int) looks up the string resource and
 * passes it to show(String), and showText and showToast only forward to show(String), so every
 * call produces the same short toast.
 */
package com.norvania.comic.utils;

import android.widget.Toast;

import com.norvania.comic.ComicApplication;

/**
 * Short toasts on the application context. Call on the main thread.
 */
public class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(int resId) {
        show(ComicApplication.getContext().getString(resId));
    }

    public void show(String text) {
        Toast.makeText(ComicApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showText(String text) {
        show(text);
    }

    public void showToast(String text) {
        show(text);
    }
}
