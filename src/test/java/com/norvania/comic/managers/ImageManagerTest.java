/*
 * Adds and removes images on the ImageManager singleton and checks pid lookup and pid joining. A
 * registered subscriber records the empty flag of each ImageChangedEvent that EventBus delivers.
 */
package com.norvania.comic.managers;

import com.norvania.comic.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {
    public static class Events {
        /**
         * One entry per event, in order of delivery.
         */
        final List<Boolean> empty = new ArrayList<Boolean>();

        public void onEvent(ImageManager.ImageChangedEvent event) {
            empty.add(event.empty);
        }
    }

    static Image image(String pid) {
        Image image = new Image();
        image.pid = pid;
        return image;
    }

    @Test
    public void addsRemovesAndContainsByPidAndJoinsPids() {
        ImageManager manager = ImageManager.getInstance();
        // The singleton is cleared before the subscriber registers, so only the four add and
        // remove calls below are recorded.
        manager.clear();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            manager.addImage(image("3"));
            manager.addImage(image("7"));
            // joinPids writes each pid followed by a comma, in the order added, and gives "" when
            // no image is held.
            assertEquals("3,7,", manager.joinPids());
            assertTrue(manager.containsPid("7"));

            // Removal matches by pid: a new Image object with the same pid removes the stored one
            // and returns true.
            assertTrue(manager.removeImage(image("3")));
            assertTrue(manager.removeImage(image("7")));
            assertEquals("", manager.joinPids());
            // Each change posts one event, and empty is true only after the last image is removed.
            assertEquals("[false, false, false, true]", events.empty.toString());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
