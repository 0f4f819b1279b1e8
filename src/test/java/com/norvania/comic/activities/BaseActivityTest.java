/*
 * Tests the overlay and navigation helpers that BaseActivity gives its subclasses, using
 * PageActivity, a minimal subclass whose content is an empty FrameLayout. Overlays are counted as
 * direct children of the activity's root view. The counts show that a second show call adds no
 * second overlay and that each hide removes it. The reload check shows that the error view's
 * reload button reaches onReloadClick, and that the error view stays only when that callback shows
 * the error again.
 */
package com.norvania.comic.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norvania.comic.R;
import com.norvania.comic.views.LoadingPagerView;
import com.norvania.comic.views.widgets.ErrorView;
import com.norvania.comic.views.widgets.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** A page that counts reloads and, while failAgain is set, fails again at once. */
    public static class PageActivity extends BaseActivity {
        /**
         * Counts onReloadClick calls; the test reads it after each click of the reload button.
         */
        int reloads;
        boolean failAgain;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void onReloadClick(View v) {
            reloads++;
            // Showing the error inside the reload callback acts as a retry that fails again;
            // afterwards the test still expects exactly one error view.
            if (failAgain) showError();
        }
    }

    /**
     * Counts only the direct children of root that are instances of type, not deeper views; a root
     * holding one LoadingView and one FrameLayout gives 1 for LoadingView.class.
     */
    public static int count(ViewGroup root, Class<?> type) {
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) n++;
        }
        return n;
    }

    @Test
    public void overlaysAppearAndGoAndReloadReachesTheActivity() {
        PageActivity activity = Robolectric.setupActivity(PageActivity.class);
        // Overlays are looked up under what getRootView returns, so a count sees them only if they
        // are added as its direct children.
        ViewGroup decor = (ViewGroup) activity.getRootView();

        activity.showLoading();
        activity.showLoading();
        assertEquals(1, count(decor, LoadingView.class));
        activity.hideLoading();
        assertEquals(0, count(decor, LoadingView.class));

        activity.showPagerLoading();
        // The call with false still leaves a single pager loading view, and tool_place is expected
        // to be GONE while it shows.
        activity.showPagerLoading(false);
        assertEquals(1, count(decor, LoadingPagerView.class));
        assertEquals(View.GONE, decor.findViewById(R.id.tool_place).getVisibility());
        activity.hidePagerLoading();
        assertEquals(0, count(decor, LoadingPagerView.class));

        activity.showError();
        assertEquals(1, count(decor, ErrorView.class));
        activity.failAgain = true;
        decor.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, activity.reloads);
        assertEquals(1, count(decor, ErrorView.class));
        activity.failAgain = false;
        decor.findViewById(R.id.btn_reload).performClick();
        assertEquals(2, activity.reloads);
        assertEquals(0, count(decor, ErrorView.class));
    }

    @Test
    public void navigateToOpensTheActivityWithTheSlide() {
        PageActivity activity = Robolectric.setupActivity(PageActivity.class);
        // navigateTo is expected to start the given class with push_left_in as its enter
        // animation; the shadow records both without running the new activity.
        activity.navigateTo(DetailListActivity_.class);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(DetailListActivity_.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.push_left_in, shadow.getPendingTransitionEnterAnimationResourceId());
    }
}
