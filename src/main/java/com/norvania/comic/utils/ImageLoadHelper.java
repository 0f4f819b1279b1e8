package com.norvania.comic.utils;

import android.widget.ImageView;

/**
 * ImageLoader under the name its callers here use, plus user avatars.
 */
public class ImageLoadHelper extends ImageLoader {

    public static void displayAvatar(String url, ImageView view) {
        load(url, view);
    }
}
