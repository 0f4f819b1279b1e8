/*
 * Checks that a WallpaperAddedEvent from WallpaperManager reaches a subscriber registered through
 * EventHelper, and stops arriving after EventBusHelper.unregister. The subscriber records the pid
 * of each image it receives.
 */
package com.norvania.comic.utils;

import com.norvania.comic.managers.WallpaperManager;
import com.norvania.comic.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    public static class Subscriber {
        final List<String> pids = new ArrayList<String>();

        public void onEvent(WallpaperManager.WallpaperAddedEvent event) {
            pids.add(event.image.pid);
        }
    }

    static Image image(String pid) {
        Image image = new Image();
        image.pid = pid;
        // Each image gets a file path of the form WALLPAPER_DIR/<pid>.jpg.
        image.filePath = WallpaperManager.WALLPAPER_DIR + "/" + pid + ".jpg";
        return image;
    }

    @Test
    public void managerEventReachesRegisteredOnEventUntilUnregistered() {
        Subscriber subscriber = new Subscriber();
        EventHelper.register(subscriber);
        WallpaperManager.getInstance().addImage(image("41"));
        // The check runs straight after addImage returns, so the event must be delivered before
        // that call returns.
        assertEquals("[41]", subscriber.pids.toString());

        EventBusHelper.unregister(subscriber);
        WallpaperManager.getInstance().addImage(image("42"));
        // The second image is added after unregistering and must not reach the subscriber, which
        // leaves its list unchanged.
        assertEquals("[41]", subscriber.pids.toString());
    }
}
