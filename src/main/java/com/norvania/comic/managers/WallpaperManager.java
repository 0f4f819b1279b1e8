/*
 * Tracks downloaded wallpapers twice over, in a map keyed by pid and in an ordered list, and
 * persists the list to CACHE_FILE through FileCacheUtil. Creating the singleton starts
 * LoadCachedImagesTask, which reconciles the cache file with the files actually in WALLPAPER_DIR
 * on a worker thread. It then merges the surviving images into both collections on the main
 * thread; until then, lookups miss cached wallpapers. download serves a stored wallpaper directly
 * or hands the fetch to ImageLoader while tracking in-flight pids. addImage and removeImage keep
 * the map, the list and the cache file in step.
 */
package com.norvania.comic.managers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.norvania.comic.util.EventBus;
import com.norvania.comic.util.FileCacheUtil;
import com.norvania.comic.util.ImageLoader;
import com.norvania.comic.util.ToastHelper;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.Wrapper;
import com.norvania.comic.network.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 壁纸缓存管理, 负责下载和缓存已下载的壁纸.<br/><br/>
 * 当添加了一张新的壁纸并保存到本地时会发送一个WallpaperAddedEvent事件.
 */
public class WallpaperManager {
    /**
     * Both paths are fixed when the class loads, from the external storage directory at that
     * moment.
     */
    public static final String WALLPAPER_DIR =
        Environment.getExternalStorageDirectory() + "/AndroidWallpaper/wallpapers";
    public static final String CACHE_FILE =
        Environment.getExternalStorageDirectory() + "/AndroidWallpaper/wallpapers.cache";

    /**
     * Lookup index over images. The two must change together, as they do in addImage, removeImage
     * and the load listener.
     */
    private HashMap<String, Image> imagesByPid = new HashMap<String, Image>();
    private List<Image> images = new ArrayList<Image>();
    /**
     * Pids with an ImageLoader download in flight; a pid leaves this list when ImageLoader's
     * callback fires.
     */
    private List<String> downloadingPids = new ArrayList<String>();

    public static class WallpaperManagerHolder {
        private static final WallpaperManager INSTANCE = new WallpaperManager();
    }

    public static WallpaperManager getInstance() {
        return WallpaperManagerHolder.INSTANCE;
    }

    /**
     * 所有已下载的并在壁纸存储目录下有对应壁纸文件的Image, 会以key-value的形式存储在这个HashMap中.<br/>
     * 第一个参数, key为Image对的pid, value为对应的Image实例.</br>
     * 回调函数会在后台解析完保存在本地的Image列表后执行.
     */
    public static interface OnImagesLoadedListener {
        public void onLoaded(HashMap<String, Image> imagesByPid);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public static class LoadCachedImagesTask extends AsyncTask<Void, Void, HashMap<String, Image>> {
        private OnImagesLoadedListener listener;

        LoadCachedImagesTask(OnImagesLoadedListener listener) {
            this.listener = listener;
        }

        // Cached paths are compared with File.getAbsolutePath, so an image survives only if its
        // stored filePath is in that exact absolute form. Example: a cache of [A at 1.jpg, B at
        // 2.jpg] with directory files 1.jpg and 3.jpg deletes 3.jpg and drops B. It then returns
        // {A.pid: A} and rewrites the cache as [A].
        protected HashMap<String, Image> loadCachedImages(Void... params) {
            HashMap<String, Image> result = new HashMap<String, Image>();
            //从缓存的文件中读取已下载壁纸的Image列表,删除在存储文件中真正没有包含的壁纸文件
            ArrayList<Image> cachedImages = (ArrayList<Image>) FileCacheUtil.load(CACHE_FILE);
            File dir = new File(WALLPAPER_DIR);
            if (cachedImages != null && !cachedImages.isEmpty()) {
                //从image里取出所有壁纸文件的地址
                ArrayList<String> paths = new ArrayList<String>();
                for (Image image : cachedImages) {
                    paths.add(image.filePath);
                }

                //取出已保存在系统中下载的壁纸文件,真正有存储过的壁纸文件
                ArrayList<String> savedWallpaperPaths = new ArrayList<String>();
                if (dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            if (file != null) {
                                if (!file.isDirectory()) {
                                    String filePath = file.getAbsolutePath();
                                    //判断已存储的文件是否在缓存中的image有记录
                                    if (paths.contains(filePath)) {
                                        savedWallpaperPaths.add(filePath);
                                    } else {
                                        file.delete();
                                    }
                                } else {
                                    // File.delete removes a subdirectory only when it is empty.
                                    file.delete();
                                }
                            }
                        }
                    }

                    //判断在缓存中的image是否真正存在于系统中
                    List<Image> toBeDeleted = new ArrayList<Image>();
                    for (Image image : cachedImages) {
                        if (image != null) {
                            if (savedWallpaperPaths.contains(image.filePath)) {
                                // Keyed by pid, so a later cached image with the same pid replaces
                                // an earlier one in the result, while both stay in the saved list.
                                result.put(image.pid, image);
                            } else {
                                toBeDeleted.add(image);
                            }
                        }
                    }
                    cachedImages.removeAll(toBeDeleted);
                    FileCacheUtil.save(CACHE_FILE, cachedImages);
                } else {
                    // deleteOnExit only registers the path for deletion when the VM exits; the
                    // returned map stays empty.
                    dir.deleteOnExit();
                }
            } else {
                dir.deleteOnExit();
            }
            return result;
        }

        @Override
        protected HashMap<String, Image> doInBackground(Void... params) {
            return loadCachedImages(params);
        }

        protected void deliverResult(HashMap<String, Image> result) {
            if (listener != null) {
                listener.onLoaded(result);
            }
        }

        @Override
        protected void onPostExecute(HashMap<String, Image> result) {
            deliverResult(result);
        }
    }

    private WallpaperManager() {
        new LoadCachedImagesTask(createLoadListener()).execute();
    }

    private OnImagesLoadedListener createLoadListener() {
        return new OnImagesLoadedListener() {
            @Override
            public void onLoaded(HashMap<String, Image> imagesByPid) {
                // Merges into whatever addImage stored before the load finished instead of
                // replacing it.
                WallpaperManager.this.imagesByPid.putAll(imagesByPid);
                WallpaperManager.this.images.addAll(imagesByPid.values());
            }
        };
    }

    public boolean containsPid(String pid) {
        // Checks the map, so it is false for every pid until the load task has delivered its
        // result.
        return imagesByPid.get(pid) != null;
    }

    public static interface OnImageDownloadListener {
        public void onDownloaded(boolean success, String pid, String wallpaperPath);
    }

    /**
     * Whenever a count is reported, pid must be a decimal integer string, since Integer.valueOf
     * throws NumberFormatException otherwise. For a stored wallpaper the listener gets true and
     * the saved filePath with no fetch; with a null listener nothing happens. A pid already
     * downloading only shows a toast, and its listener is never called. This method itself does
     * not call addImage for a finished download.
     */
    public void download(Context context, String url, final String pid, final int showType, final OnImageDownloadListener listener) {
        final Image image = imagesByPid.get(pid);
        if (image == null) {
            if (downloadingPids.contains(pid)) {
                ToastHelper.getInstance().show("正在下载中,请稍后...");
            } else {
                downloadingPids.add(pid);
                ImageLoader.download(context, url, pid, showType, new OnImageDownloadListener() {
                    @Override
                    public void onDownloaded(boolean success, String pid, String wallpaperPath) {
                        // Removes the pid ImageLoader reports, which shadows the outer pid; after
                        // this, a new download of that pid may start.
                        downloadingPids.remove(pid);
                        if (listener != null) {
                            // The count is reported only for a saved download when a listener is
                            // given, and the listener receives the result ImageLoader passed.
                            if (success) {
                                reportDownloadCount(Integer.valueOf(pid));
                            }
                            listener.onDownloaded(success, pid, wallpaperPath);
                        }
                    }
                });
            }
        } else if (listener != null) {
            reportDownloadCount(Integer.valueOf(pid));
            listener.onDownloaded(true, pid, image.filePath);
        }
    }

    private void reportDownloadCount(int pid) {
        // enqueue sends the request asynchronously, and both callbacks are empty, so the result
        // and any failure are ignored.
        ApiClient.getApi().postDownloadCount(pid).enqueue(new Callback<Wrapper<String>>() {
            @Override
            public void onResponse(Response<Wrapper<String>> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * For an existing pid the map entry is replaced, but the list gains another entry. The whole
     * list is rewritten to CACHE_FILE on every call.
     */
    public synchronized void addImage(Image img) {
        imagesByPid.put(img.pid, img);
        images.add(img);

        EventBus.post(new WallpaperAddedEvent(img));
        FileCacheUtil.save(CACHE_FILE, images);
    }

    public synchronized void removeImage(Image image) {
        imagesByPid.remove(image.pid);
        // List removal uses Image.equals, so the first entry with this pid goes. Unlike addImage,
        // no event is posted.
        images.remove(image);

        FileCacheUtil.save(CACHE_FILE, images);
    }

    public List<Image> getImages() {
        return images;
    }

    public Image getImageByPid(String pid) {
        // String.valueOf turns a null pid into the key "null" instead of passing null to the map.
        return imagesByPid.get(String.valueOf(pid));
    }

    public static class WallpaperAddedEvent implements EventBus.ContentPageListener {
        public Image image;

        WallpaperAddedEvent(Image image) {
            this.image = image;
        }
    }
}
