/*
 * Holds the app-wide album list behind a lazily created singleton. After each successful add or
 * remove it posts an AlbumChangedEvent through EventBus, carrying whether the list is now empty.
 * Membership and removal match albums by id with TextUtils.equals, not by object identity. clear,
 * and writes made through the list returned by getAlbums, post no event.
 */
package com.norvania.comic.managers;

import android.text.TextUtils;

import com.norvania.comic.util.EventBus;
import com.norvania.comic.models.Album;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 专辑缓存管理, 负责用户对专辑图片添加和删除等动作的处理.<br/>
 * 当数据改变时会通过EventBus发送AlbumChangedEvent事件.
 */
public class AlbumManager {
    /**
     * Backing list; getAlbums hands out this same object. Duplicates are allowed because the add
     * methods never check containsAlbum.
     */
    private ArrayList<Album> albums = new ArrayList<Album>();

    /**
     * The holder class is initialized, and so the single instance created, on the first
     * getInstance call.
     */
    private static class AlbumManagerHolder {
        private static final AlbumManager INSTANCE = new AlbumManager();
    }

    public static AlbumManager getInstance() {
        return AlbumManagerHolder.INSTANCE;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public boolean addAlbum(Album album) {
        // ArrayList.add always returns true, so every call posts an event.
        boolean result = albums.add(album);
        if (result) {
            EventBus.post(new AlbumChangedEvent(isEmpty()));
        }
        return result;
    }

    public boolean removeAlbum(Album album) {
        // Album does not override equals, so the stored album is found by id, as in containsAlbum.
        boolean result = false;
        // Only the first album whose id matches is removed. The loop breaks at once because
        // continuing a for-each after removing from the list would throw
        // ConcurrentModificationException. A null album matches nothing and returns false.
        for (Album temp : albums) {
            if (album != null && TextUtils.equals(temp.id, album.id)) {
                result = albums.remove(temp);
                break;
            }
        }
        if (result) {
            EventBus.post(new AlbumChangedEvent(isEmpty()));
        }
        return result;
    }

    public boolean addAlbums(Collection<? extends Album> collection) {
        // addAll returns false for an empty collection, so no event is posted then; a null
        // collection throws NullPointerException.
        boolean result = albums.addAll(collection);
        if (result) {
            EventBus.post(new AlbumChangedEvent(isEmpty()));
        }
        return result;
    }

    public void clear() {
        albums.clear();
    }

    public boolean containsAlbum(Album album) {
        if (album != null) {
            for (Album temp : albums) {
                if (TextUtils.equals(temp.id, album.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean containsAlbumId(String albumId) {
        for (Album album : albums) {
            if (TextUtils.equals(album.id, albumId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return albums.isEmpty();
    }

    public int size() {
        return albums.size();
    }

    public Album getAlbum(int index) {
        return albums.get(index);
    }

    /**
     * 数据改变通知事件
     */
    public static class AlbumChangedEvent implements EventBus.ContentPageListener {
        public boolean empty;

        AlbumChangedEvent(boolean empty) {
            this.empty = empty;
        }
    }
}
