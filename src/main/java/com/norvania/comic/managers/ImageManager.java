/*
 * Holds the app-wide list of loose images behind a lazily created singleton. After each successful
 * add or remove it posts an ImageChangedEvent through EventBus, carrying whether the list is now
 * empty. Lookups match by pid, and removeImage relies on Image.equals, which also compares pid.
 * joinPids flattens the current pids into one comma-separated string; clear posts no event.
 */
package com.norvania.comic.managers;

import android.text.TextUtils;

import com.norvania.comic.util.EventBus;
import com.norvania.comic.models.Image;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 散图缓存管理, 负责用户对散图添加和删除等动作的处理.<br/>
 * 当数据改变时会通过EventBus发送ImageChangedEvent事件.
 */
public class ImageManager {
    private ArrayList<Image> images = new ArrayList<Image>();

    private static class ImageManagerHolder {
        private static final ImageManager INSTANCE = new ImageManager();
    }

    public static ImageManager getInstance() {
        return ImageManagerHolder.INSTANCE;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Builds one entry per image in list order. A null entry makes reading pid throw, and the
     * catch then stores an empty string in that slot.
     */
    private String[] getPids() {
        String[] ids;
        if (images != null && !images.isEmpty()) {
            int length = images.size();
            ids = new String[length];
            for (int i = 0; i < length; i++) {
                try {
                    ids[i] = images.get(i).pid;
                } catch (Exception e) {
                    ids[i] = "";
                }
            }
        } else {
            ids = new String[0];
        }
        return ids;
    }

    /**
     * Every id, the last included, is followed by a comma. Pids 3 and 7 give "3,7,", a null image
     * between them gives "3,,7,", and an empty list gives an empty string.
     */
    public String joinPids() {
        String[] ids = getPids();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, len = ids.length; i < len; i++) {
            buffer.append(ids[i]).append(',');
        }
        return buffer.toString();
    }

    public boolean addImage(Image image) {
        boolean result = images.add(image);
        if (result) {
            EventBus.post(new ImageChangedEvent(isEmpty()));
        }
        return result;
    }

    public boolean removeImage(Image image) {
        // ArrayList.remove uses Image.equals, so the first stored image with the same pid is
        // removed even if it is a different object.
        boolean result = images.remove(image);
        if (result) {
            EventBus.post(new ImageChangedEvent(isEmpty()));
        }
        return result;
    }

    public boolean addImages(Collection<? extends Image> collection) {
        boolean result = images.addAll(collection);
        if (result) {
            EventBus.post(new ImageChangedEvent(isEmpty()));
        }
        return result;
    }

    public void clear() {
        images.clear();
    }

    public boolean containsImage(Image image) {
        if (image != null) {
            for (Image temp : images) {
                if (TextUtils.equals(temp.pid, image.pid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null pid matches images whose pid is also null, while containsImage returns false for a
     * null image.
     */
    public boolean containsPid(String pid) {
        for (Image image : images) {
            if (TextUtils.equals(pid, image.pid)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    public int size() {
        return images.size();
    }

    public Image getImage(int index) {
        return images.get(index);
    }

    /**
     * 数据改变通知事件
     */
    public static class ImageChangedEvent implements EventBus.ContentPageListener {
        public boolean empty;

        ImageChangedEvent(boolean empty) {
            this.empty = empty;
        }
    }
}
