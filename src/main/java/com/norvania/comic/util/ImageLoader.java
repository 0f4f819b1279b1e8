/*
 * Downloads a wallpaper to a file and records it. download runs fetch on an AsyncTask worker,
 * which streams the HTTP body into WALLPAPER_DIR. Back on the main thread, a saved file becomes an
 * Image added to the WallpaperManager singleton, and the listener is told the result.
 */
package com.norvania.comic.util;

import android.content.Context;
import android.os.AsyncTask;

import com.norvania.comic.managers.WallpaperManager;
import com.norvania.comic.models.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves wallpapers to the device.
 */
public class ImageLoader {

    /**
     * Fetches url into WallpaperManager.WALLPAPER_DIR as &lt;pid&gt;.jpg in the background. Back
     * on the main thread a saved file is added to WallpaperManager (posting its
     * WallpaperAddedEvent), and the listener hears (true, pid, path) or (false, pid, null).
     */
    @SuppressWarnings("deprecation")
    public static void download(Context context, final String url, final String pid, final int showType,
                                final WallpaperManager.OnImageDownloadListener listener) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... params) {
                // The file is named by pid, so downloading the same pid again writes over the
                // earlier file.
                File file = new File(WallpaperManager.WALLPAPER_DIR, pid + ".jpg");
                try {
                    fetch(url, file);
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed fetch can leave part of the body on disk, so the file is removed
                    // before null is returned.
                    file.delete();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(File file) {
                String path = null;
                if (file != null) {
                    Image image = new Image();
                    image.pid = pid;
                    image.showType = showType;
                    image.filePath = file.getAbsolutePath();
                    WallpaperManager.getInstance().addImage(image);
                    path = image.filePath;
                }
                if (listener != null) {
                    listener.onDownloaded(file != null, pid, path);
                }
            }
        }.execute();
    }

    private static void fetch(String url, File file) throws Exception {
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            // Any status outside 200 to 299 throws: 404 gives 404 / 100 = 4, so download deletes
            // the file and reports failure.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            in = connection.getInputStream();
            out = new FileOutputStream(file);
            // The body is copied in chunks of up to 8 KB, writing only the count each read
            // returns.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            // Streams and the connection are closed even when the status check or a read throws.
            if (in != null) in.close();
            if (out != null) out.close();
            connection.disconnect();
        }
    }
}
