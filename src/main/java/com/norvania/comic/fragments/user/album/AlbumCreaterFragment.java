package com.norvania.comic.fragments.user.album;

/**
 * Holds the event posted when an album has been created; CollectionFragment reloads its list on it.
 */
public class AlbumCreaterFragment {

    public static class AlbumCreatedEvent {
    }
}
