package com.norvania.comic.util;

/**
 * The app's one event bus: greenrobot's default bus. Subscribers receive events in their public
 * onEvent(EventType) methods, on the posting thread.
 */
public class EventBus {
    /**
     * Marker for events posted to the content pages.
     */
    public interface ContentPageListener {
    }

    public static void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    public static void register(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
    }
}
