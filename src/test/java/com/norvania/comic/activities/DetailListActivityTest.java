/*
 * Tests DetailListActivity_, the picture pager, started three ways: as
 * ActivityLauncher.startDetailList starts it, through a push intent to MainActivity_, or from a
 * bare intent. The static helpers open the activity, reach the pager and its page fragments, wait
 * for a page count and drag past the last page. Pages for each source come from StubApiServer,
 * started by the instance initializer before any test body runs. Comparing currentCall before and
 * after a pull shows whether a further request was sent.
 */
package com.norvania.comic.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.fragments.content.ContentPageFragment_;
import com.norvania.comic.models.Image;
import com.norvania.comic.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static com.norvania.comic.fragments.content.ContentPageFragmentTest.network;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailListActivityTest {
    { TestSupport.server(); }

    /** Opens the pager as ActivityLauncher does from a screen of the app. */
    public static DetailListActivity_ open(List<Image> images, int source, String sourceId) {
        // A plain FragmentActivity acts as the caller; startDetailList only records the intent on
        // its shadow, and start builds the pager from that intent.
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        ActivityLauncher.startDetailList(host, images, source, sourceId, 0, 0, true);
        return start(shadowOf(host).getNextStartedActivity());
    }

    public static DetailListActivity_ start(Intent intent) {
        return Robolectric.buildActivity(DetailListActivity_.class, intent).setup().get();
    }

    public static ViewPager pager(DetailListActivity activity) {
        return activity.pullRefreshPager.getRefreshableView();
    }

    public static ContentPageFragment_ page(DetailListActivity activity, int index) {
        // instantiateItem returns the fragment the adapter keeps for that index, so its arguments
        // show which picture the page was given.
        return (ContentPageFragment_) activity.adapter.instantiateItem(pager(activity), index);
    }

    static void waitForPages(DetailListActivity activity, int count) {
        TestSupport.waitFor(() -> activity.adapter.getCount() == count);
    }

    /** Goes to the last page and drags on past it. */
    static void pullPastEnd(DetailListActivity activity) {
        // Jumps without animation so the drag below begins on the last page.
        pager(activity).setCurrentItem(activity.adapter.getCount() - 1, false);
        // Each step is {action, x}: the finger goes from x 300 through 150 to 20 at y 200, a
        // leftward drag past the last page, which is expected to count as a pull for more.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_UP, 20}}) {
            activity.pullRefreshPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], step[1], 200, 0));
        }
    }

    /**
     * Builds images with only pid set, numbered from..to inclusive; images(1, 10) gives ten images
     * with pid 1 to 10.
     */
    public static List<Image> images(int from, int to) {
        List<Image> list = new ArrayList<>();
        for (int pid = from; pid <= to; pid++) {
            Image image = new Image();
            image.pid = String.valueOf(pid);
            list.add(image);
        }
        return list;
    }

    @Test
    public void pagesAsksForTheAdEvery10PagesAndPullsMoreFromEachSource() {
        DetailListActivity_ activity = open(images(1, 10), 0, null);
        // Index 8 is the ninth picture, pid 9, with no dialog yet; moving to index 9, the tenth
        // page, is expected to show the ad dialog.
        pager(activity).setCurrentItem(8, false);
        assertEquals("9", page(activity, 8).getArguments().getString("pid"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pager(activity).setCurrentItem(9, false);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // source, sourceId, first page (under the pager loading view), after a pull
        Object[][] sources = {{0, null, 10, 20}, {1, "2", 10, 12}, {2, "风景", 12, 12}, {3, null, 10, 12},
                {5, "3", 10, 12}, {9, null, 10, 20}};
        // The first pull must always send a new request. The second sends none only when the last
        // pull added fewer than 10: source 1 goes from 10 to 12, adds 2 and stops, while source 0
        // goes from 10 to 20 and may ask again.
        for (Object[] source : sources) {
            int first = (Integer) source[2], then = (Integer) source[3];
            // Passing null images makes the activity load its first page from the server for that
            // source.
            activity = open(null, (Integer) source[0], (String) source[1]);
            waitForPages(activity, first);
            // Once the first page is in, the pager loading view is expected to be detached.
            assertNull(activity.loadingPagerView.getParent());
            Object call = activity.currentCall;
            pullPastEnd(activity);
            assertNotSame(call, activity.currentCall);
            waitForPages(activity, then);
            // A page shorter than 10 ends loading.
            call = activity.currentCall;
            pullPastEnd(activity);
            assertEquals(then - first < 10, call == activity.currentCall);
        }
    }

    @Test
    public void offlineShowsTheErrorViewAndReloadTriesAgain() {
        // With network(null) the test expects the reload button of the error view and no adapter
        // yet.
        network(null);
        DetailListActivity_ activity = open(images(1, 3), 0, null);
        View reload = activity.getWindow().getDecorView().findViewById(R.id.btn_reload);
        assertTrue(reload.isShown());
        assertNull(activity.adapter);
        // After switching to a mobile connection, one click of reload must hide the error view and
        // build the adapter with the three given pictures.
        network(ConnectivityManager.TYPE_MOBILE);
        reload.performClick();
        assertFalse(reload.isShown());
        assertEquals(3, activity.adapter.getCount());
        // Started online without a list (no extras), the pager stays empty.
        assertNull(pager(start(new Intent(RuntimeEnvironment.getApplication(), DetailListActivity_.class))).getAdapter());
    }

    @Test
    public void pushIntentOpensTheAlbumsPictures() {
        // Action 1002 with source_id 3 is expected to make MainActivity_ start
        // DetailListActivity_; the test takes that intent from the shadow and builds the pager
        // with it.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class).putExtra("action", 1002).putExtra("source_id", 3);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, push).setup().get();
        DetailListActivity_ activity = start(shadowOf(main).getNextStartedActivity());
        waitForPages(activity, 10);
        // The first page served for this album is expected to begin at pid 13.
        assertEquals("13", page(activity, 0).getArguments().getString("pid"));
    }
}
