/*
 * Parses feed items from JSON with Gson and checks that an item with action type 4 is valid only
 * when it carries its event. Performing the action on a plain FragmentActivity must add
 * ActiveDetailFragment_ under its class name as tag, with the event under "active".
 */
package com.norvania.comic.models;

import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.norvania.comic.fragments.others.ActiveDetailFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedItemTest {

    @Test
    public void anEventMessageIsValidWithItsEventAndOpensItsPage() {
        FeedItem withEvent = new Gson().fromJson("{\"actionType\":4,\"activity\":{\"id\":3,\"title\":\"冬日壁纸征集\"}}", FeedItem.class);
        // The same action type without an activity object must be reported invalid.
        FeedItem without = new Gson().fromJson("{\"actionType\":4}", FeedItem.class);
        assertTrue(withEvent.isValid());
        assertFalse(without.isValid());

        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        withEvent.performAction(activity);
        // Idling the main looper commits the fragment transaction that performAction started, so
        // the tag lookup below finds the page.
        shadowOf(getMainLooper()).idle();
        Event shown = (Event) activity.getSupportFragmentManager().findFragmentByTag(ActiveDetailFragment_.class.getName())
                .getArguments().getSerializable("active");
        assertEquals("冬日壁纸征集", shown.title);
    }
}
