/*
 * Binds album rows and checks the title, like count and picture count they show, and which cover
 * layout is visible for a given number of pictures. For the checkable row, it checks that the
 * check box adds and removes the album on the AlbumManager singleton by id. A subscriber records
 * the empty flag of each AlbumChangedEvent.
 */
package com.norvania.comic.views.widgets.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.managers.AlbumManager;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlbumItemViewTest {
    public static class Events {
        final List<Boolean> empty = new ArrayList<Boolean>();

        public void onEvent(AlbumManager.AlbumChangedEvent event) {
            empty.add(event.empty);
        }
    }

    /**
     * Builds an album with a fixed like count of 12 and the given number of pictures. Each
     * picture's pid is the album id followed by its index, so album "a" with 3 pictures gives a0,
     * a1 and a2. count is set separately from the number of pictures.
     */
    static Album album(String id, int pictures, int count) {
        Album album = new Album();
        album.id = id;
        album.title = "专辑" + id;
        album.likeCount = 12;
        album.count = count;
        album.list = new ArrayList<Image>();
        for (int i = 0; i < pictures; i++) {
            Image image = new Image();
            image.pid = id + i;
            album.list.add(image);
        }
        return album;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void albumRowShowsCoversTitleAndCounts() {
        AlbumItemView row = AlbumItemView_.create(RuntimeEnvironment.getApplication());
        // count is 0 here, yet the label reads "3P", which matches the three pictures in the list.
        row.bind(album("a", 3, 0));
        assertEquals("专辑a", text(row, R.id.tv_name));
        assertEquals("12", text(row, R.id.tv_like_count));
        assertEquals("3P", text(row, R.id.count));
        // With three pictures, only the three-cover layout is visible; the two-cover layout and
        // the single cover are INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.size_3_layout).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.size_2_layout).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.img_cover).getVisibility());
    }

    @Test
    public void checkBoxAddsThenRemovesTheAlbum() {
        AlbumManager manager = AlbumManager.getInstance();
        // The singleton is cleared before registering, so only the check box changes below are
        // recorded.
        manager.clear();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            CheckableAlbumItemView row = CheckableAlbumItemView_.create(RuntimeEnvironment.getApplication());
            Album album = album("c", 2, 0);
            row.bind(album, true);
            assertEquals("专辑c", text(row, R.id.tv_name));
            assertEquals("2P", text(row, R.id.count));
            assertEquals(View.VISIBLE, row.findViewById(R.id.size_2_layout).getVisibility());
            CheckBox box = (CheckBox) row.findViewById(R.id.check);

            // The first click adds the album and the second removes it. This gives exactly two
            // events: not empty, then empty.
            box.performClick();
            assertTrue(manager.containsAlbumId("c"));
            box.performClick();
            assertFalse(manager.containsAlbumId("c"));
            assertEquals("[false, true]", events.empty.toString());

            // A fresh copy of a checked album (a reload) unchecks too.
            manager.addAlbum(album("c", 2, 0));
            // Binding again makes the box show checked, because the manager now holds an album
            // with id "c", even though it is a different object.
            row.bind(album, true);
            assertTrue(box.isChecked());
            box.performClick();
            // The click removes the stored copy by id, leaving the manager empty.
            assertTrue(manager.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
