package com.norvania.comic.utils;

import com.norvania.comic.util.EventBus;

/**
 * Content page events.
 */
public class PageEvents {
    /**
     * The same marker as EventBus.ContentPageListener.
     */
    public interface ContentPageListener extends EventBus.ContentPageListener {
    }
}
