package com.norvania.comic.views.widgets.items;

import android.os.Looper;

import com.norvania.comic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsertionAdViewTest {
    @Test
    public void loadAdAddsTheAdPictureAndTapsGoToTheAd() {
        InsertionAdView view = InsertionAdView_.create(RuntimeEnvironment.getApplication());
        assertEquals(0, view.getChildCount());
        view.loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, view.getChildCount());
        assertNotNull(view.getChildAt(0).findViewById(R.id.adView));
        assertTrue(view.performClick());
        assertEquals(1, ShadowLog.getLogsForTag("BaiduNative").size());
    }
}
