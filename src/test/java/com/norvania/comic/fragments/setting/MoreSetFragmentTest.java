/*
 * Opens the settings page from the main activity's setting entry and toggles the download prompt
 * switch. After each toggle it checks that AdTracker reads back the matching state, then checks
 * that a back press removes the page. The test destroys the controller itself because the class
 * has no tearDown.
 */
package com.norvania.comic.fragments.setting;

import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivityTest;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.utils.AdTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreSetFragmentTest {

    @Test
    public void switchSetsDownloadPromptAndBackCloses() {
        ActivityController<MainActivity_> controller = MainActivityTest.launch(TestSupport.server(), 2, null);
        MainActivity_ activity = controller.get();
        activity.findViewById(R.id.tv_setting).performClick();
        // Running the main looper commits the transaction that puts the page into the container.
        shadowOf(getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(page instanceof MoreSetFragment);
        CompoundButton prompt = (CompoundButton) page.getView().findViewById(R.id.switch_download_prompt);
        // The switch starts checked. Each click therefore flips the stored flag, first to off and
        // then back to on.
        assertTrue(prompt.isChecked());
        prompt.performClick();
        assertFalse(AdTracker.isDownloadPromptEnabled(activity));
        prompt.performClick();
        assertTrue(AdTracker.isDownloadPromptEnabled(activity));

        MainActivityTest.pressBack(activity);
        // After back, the fragment must no longer be added to the activity.
        assertFalse(page.isAdded());
        controller.pause().stop().destroy();
    }
}
