package com.norvania.comic.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.fragments.content.ContentPageFragment_;
import com.norvania.comic.models.DetailList;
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
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailListActivityTest {
    { TestSupport.server(); }

    /** Opens the pager as ActivityLauncher starts it from a screen of the app. */
    public static DetailListActivity_ open(List<Image> images, int source, String sourceId) {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        ActivityLauncher.startDetailList(host, images, source, sourceId, 0, 0, true);
        return start(shadowOf(host).getNextStartedActivity());
    }

    static DetailListActivity_ start(Intent intent) {
        return Robolectric.buildActivity(DetailListActivity_.class, intent).setup().get();
    }

    static ViewPager pager(DetailListActivity a) {
        return a.pullRefreshPager.getRefreshableView();
    }

    static void waitForPages(final DetailListActivity a, final int count) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.adapter.getCount() == count;
            }
        });
    }

    /** Goes to the last page and pulls on past it. */
    static void pullPastEnd(DetailListActivity a) {
        pager(a).setCurrentItem(a.adapter.getCount() - 1, false);
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 20}, {MotionEvent.ACTION_UP, 20}};
        for (int[] m : moves) {
            a.pullRefreshPager.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], m[1], 200, 0));
        }
    }

    static List<Image> images(int from, int to) {
        List<Image> list = new ArrayList<>();
        for (int pid = from; pid <= to; pid++) {
            Image image = new Image();
            image.pid = String.valueOf(pid);
            list.add(image);
        }
        return list;
    }

    @Test
    public void pagesThroughItsListAndPullsTheNextPageFromEachSource() {
        DetailListActivity_ a = open(images(1, 10), 0, null);
        pager(a).setCurrentItem(3, false);
        shadowOf(getMainLooper()).idle();
        ContentPageFragment_ page = (ContentPageFragment_) a.adapter.instantiateItem(pager(a), 3);
        assertEquals("4", page.getArguments().getString("pid"));
        // source, sourceId, first page, after one pull
        Object[][] sources = {{0, null, 10, 20}, {1, "2", 10, 12}, {2, "风景", 12, 12}, {3, null, 10, 12},
                {5, "3", 10, 12}, {9, null, 10, 20}};
        for (Object[] s : sources) {
            a = open(null, (Integer) s[0], (String) s[1]);
            waitForPages(a, (Integer) s[2]);
            assertNotNull("pager loading view", a.loadingPagerView);
            assertNull(a.loadingPagerView.getParent());
            Object call = a.currentCall;
            pullPastEnd(a);
            assertNotSame(call, a.currentCall);
            waitForPages(a, (Integer) s[3]);
            assertEquals(Math.min((Integer) s[2], (Integer) s[3] - 1), pager(a).getCurrentItem());
        }
    }

    @Test
    public void aShortPageEndsLoading() {
        DetailListActivity_ a = open(null, 1, "1");
        waitForPages(a, 10);
        pullPastEnd(a);
        waitForPages(a, 12);
        Object call = a.currentCall;
        pullPastEnd(a);
        assertSame(call, a.currentCall);
    }

    @Test
    public void offlineShowsTheErrorViewAndReloadTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Activity.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        DetailListActivity_ a = open(images(1, 3), 0, null);
        View reload = a.getWindow().getDecorView().findViewById(R.id.btn_reload);
        assertTrue(reload.isShown());
        assertNull(a.adapter);
        shadowOf(cm).setActiveNetworkInfo(online);
        reload.performClick();
        assertFalse(reload.isShown());
        assertEquals(3, a.adapter.getCount());
    }

    @Test
    public void asksTheInterstitialToShowEveryTenPages() {
        DetailListActivity_ a = open(images(1, 25), 9, null);
        shadowOf(getMainLooper()).idle();
        pager(a).setCurrentItem(8, false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pager(a).setCurrentItem(9, false);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void pushIntentOpensTheAlbumsPictures() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class).putExtra("action", 1002).putExtra("source_id", 3);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, push).setup().get();
        DetailListActivity_ a = start(shadowOf(main).getNextStartedActivity());
        waitForPages(a, 10);
        assertEquals("13", ((ContentPageFragment_) a.adapter.instantiateItem(pager(a), 0)).getArguments().getString("pid"));
    }
}
