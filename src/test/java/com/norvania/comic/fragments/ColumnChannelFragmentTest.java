/*
 * Robolectric tests of the category screen opened from MainActivity. It has a ViewPager with two
 * tabs, and each tab is a pull-to-refresh grid whose first row is a header. openNewest launches
 * the app through MainActivityTest.launch with the shared stub server and taps the category
 * button. It keeps the pager in a field so that grid(tab) can fetch either tab's RecyclerView.
 * Tests wait for row counts that reflect paging: 21 rows means the header plus one page of twenty
 * pictures. tearDown resets the server's failure switch and destroys the activity, so the next
 * test starts with a working server.
 */
package com.norvania.comic.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.DetailListActivity_;
import com.norvania.comic.activities.MainActivityTest;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.models.DetailList;
import com.norvania.comic.stubserver.StubApiServer;
import com.norvania.comic.views.widgets.ErrorView;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;
import com.umeng.comm.core.CommunitySDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColumnChannelFragmentTest {
    private final StubApiServer server = TestSupport.server();
    private ActivityController<MainActivity_> controller;
    private ViewPager pager;

    @After
    public void tearDown() {
        server.setFailing(false);
        // controller is only assigned in openNewest, so every test here has to call it before
        // tearDown runs.
        controller.pause().stop().destroy();
    }

    /** Starts the app, taps the category button and returns the Newest grid. */
    private RecyclerView openNewest() {
        controller = MainActivityTest.launch(server, 2, null);
        controller.get().findViewById(R.id.tv_category).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment page = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        pager = (ViewPager) page.getView().findViewById(R.id.view_pager);
        return grid(0);
    }

    private RecyclerView grid(int tab) {
        // instantiateItem returns the fragment for that tab position; its view holds the
        // PullRecyclerView whose inner RecyclerView is the grid.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
        return ((PullRecyclerView) page.findViewById(R.id.pull_recycler_view)).getRecyclerView();
    }

    /** Waits until the grid holds this many rows (the header and the pictures). */
    private static void waitForRows(final RecyclerView grid, final int rows) {
        TestSupport.waitFor(() -> grid.getAdapter().getItemCount() == rows);
    }

    private static void scrollToEnd(RecyclerView grid) {
        // Scrolling to the last adapter position is what asks for the next page; settle then lets
        // layout and callbacks run.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        MainActivityTest.settle();
    }

    private static boolean showsError(RecyclerView grid) {
        // The error view is expected as the last child of the grid's grandparent, stacked above
        // the list.
        ViewGroup content = (ViewGroup) grid.getParent().getParent();
        return content.getChildAt(content.getChildCount() - 1) instanceof ErrorView;
    }

    @Test
    public void tabsAndPagesOfTwentyUntilAShortPage() {
        RecyclerView newest = openNewest();
        assertEquals("最新", pager.getAdapter().getPageTitle(0));
        assertEquals("最热", pager.getAdapter().getPageTitle(1));
        // Both tabs start at 21 rows: header plus a first page of 20.
        waitForRows(newest, 21);
        waitForRows(grid(1), 21);
        scrollToEnd(newest);
        // A second page of 20 gives 41. The third brings only 8 more (1 + 20 + 20 + 8 = 49), which
        // is the short page in the test's name.
        waitForRows(newest, 41);
        scrollToEnd(newest);
        waitForRows(newest, 49);
    }

    @Test
    public void errorViewOnlyWhenNothingIsListed() {
        server.setFailing(true);
        RecyclerView newest = openNewest();
        // With every request failing and nothing listed, the grid must show the error view.
        MainActivityTest.settle();
        assertTrue(showsError(newest));

        server.setFailing(false);
        ((ViewGroup) newest.getParent().getParent()).findViewById(R.id.btn_reload).performClick();
        // After the server recovers, reload fills the first page.
        waitForRows(newest, 21);
        assertFalse(showsError(newest));
        server.setFailing(true);
        // A failed next page keeps the 21 rows already shown and adds no error view, because
        // something is already listed.
        scrollToEnd(newest);
        assertEquals(21, newest.getAdapter().getItemCount());
        assertFalse(showsError(newest));
    }

    /** Taps the grid's row and returns what the pager was started with. */
    private DetailList tap(RecyclerView grid, int row) {
        // findViewHolderForAdapterPosition only finds laid-out rows, so callers wait and settle
        // before tapping.
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(DetailListActivity_.class.getName(), intent.getComponent().getClassName());
        // The list handed to the pager arrives as the serializable extra bean_list.
        return (DetailList) intent.getSerializableExtra("bean_list");
    }

    @Test
    public void headerStartsSignInAndTapOpensPagerAtPicture() {
        RecyclerView newest = openNewest();
        RecyclerView hottest = grid(1);
        waitForRows(newest, 21);
        waitForRows(hottest, 21);
        MainActivityTest.settle();
        // Signed out first, so the header tap has to go through sign-in, after which the community
        // uid is u1.
        CommunitySDK.logout(controller.get());
        newest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_header_image).performClick();
        assertEquals("u1", CommunityManager.getInstance().getUid());

        // Row 0 is the header, so row 2 is the second picture and its position is 1. The list
        // carries the whole first page of 20, with source 9 and order 0 for the first tab.
        DetailList list = tap(newest, 2);
        assertEquals(9, list.source);
        assertEquals(0, list.order);
        assertEquals(1, list.position);
        assertEquals(20, list.data.size());
        // A tap on the second tab's first picture carries order 1.
        assertEquals(1, tap(hottest, 1).order);
    }
}
