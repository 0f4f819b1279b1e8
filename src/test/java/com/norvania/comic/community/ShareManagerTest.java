/*
 * Checks that MainActivity_ copes with an activity result whose request code has no SSO handler in
 * ShareManager's config. Code 5668 has none registered, and passing that result to the activity
 * must leave it running.
 */
package com.norvania.comic.community;

import android.app.Activity;
import android.content.Intent;

import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    @Test
    public void resultForACodeNeverStartedIsForwardedNowhere() {
        TestSupport.server();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        assertNull(ShareManager.getInstance().getConfig().getSsoHandler(5668));
        shadowOf(controller.get()).callOnActivityResult(5668, Activity.RESULT_OK, new Intent());
        assertFalse(controller.get().isFinishing());
        // The activity is taken through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy();
    }
}
