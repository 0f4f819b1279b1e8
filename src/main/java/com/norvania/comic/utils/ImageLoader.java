package com.norvania.comic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading through Glide. url may be a web address or a local file path.
 */
public class ImageLoader {

    public static void load(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    /**
     * The listener hears whether the image was shown or failed.
     */
    @SuppressWarnings("unchecked")
    public static void load(String url, ImageView view, RequestListener listener) {
        Glide.with(view.getContext()).load(url).listener(listener).into(view);
    }

    public static void displayImage(String url, ImageView view) {
        load(url, view);
    }

    /**
     * Blocks until the full-size bitmap is decoded, so call it off the main thread. Returns null
     * when it cannot be loaded.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try {
            return Glide.with(context.getApplicationContext()).load(path).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
