/*
 * Robolectric tests of LikeListFragment, the page listing who liked a picture. open(pid) builds
 * MainActivity_, shows the page over it and idles the looper. waitForHeader waits until the
 * header, which shows the first liker and the total, becomes visible. The first test compares the
 * page with what the API returns directly for the same picture, then checks the profile dialogs
 * and paging. The second test forces a server error and recovers through reload.
 */
package com.norvania.comic.fragments.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.models.LikeUsers;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.utils.LoginLauncher;
import com.norvania.comic.views.widgets.pullview.PullRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeListFragmentTest {

    /** The likers page of a picture, opened over the main screen as a caller opens it. */
    static LikeListFragment open(int pid) {
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        LikeListFragment page = LikeListFragment_.builder().arg("pid", pid).build();
        page.show(activity);
        shadowOf(getMainLooper()).idle();
        return page;
    }

    static void waitForHeader(LikeListFragment page) {
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.headerView.getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void headerShowsFirstLikerAndTotalTapsOpenProfilesAndEveryLikerIsListed() throws Exception {
        TestSupport.server();
        LoginLauncher.start(RuntimeEnvironment.getApplication());
        // The same request for pid 27, with 0 and 20, made directly, supplies the expected header
        // and first page.
        LikeUsers likers = ApiClient.getApi().getPicLikeDescList(27, 0, 20).execute().body();
        final LikeListFragment page = open(27);
        waitForHeader(page);
        assertEquals(likers.first.userName,
                ((TextView) page.headerView.findViewById(R.id.like_first_name)).getText().toString());
        // The total label is the liker count followed by a fixed suffix, e.g. 27 gives "27人喜欢".
        assertEquals(likers.count + "人喜欢",
                ((TextView) page.headerView.findViewById(R.id.like_total)).getText().toString());
        int shown = page.adapter.getItemCount();
        // The first page holds 20 likers.
        assertEquals(20, shown);

        RecyclerView list = ((PullRecyclerView) page.getView().findViewById(R.id.pull_recycler_view)).getRecyclerView();
        // The header's first liker is the signed-in user: own profile; a row below: that liker's.
        assertEquals(CommunityManager.getInstance().getUid(), likers.first.uid);
        // The signed-in user is the first liker, so the dialog must be titled with the current
        // user's name.
        page.headerView.userView.performClick();
        assertEquals(CommunityManager.getInstance().getCurrentUser().name,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Child 2 is checked against likers.list.get(1), one index lower, as the assertion
        // expects.
        list.getChildAt(2).performClick();
        assertEquals(likers.list.get(1).userName,
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Scrolling past the 20 shown rows must fetch the next page.
        list.scrollToPosition(shown);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.adapter.getItemCount() > 20;
            }
        });
        // 27 likers: the second page's 7, then no more.
        list.scrollToPosition(page.adapter.getItemCount());
        // No visible signal marks that paging has stopped, so the looper is idled ten times, 20 ms
        // apart, before checking that the count stays at 27.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(27, page.adapter.getItemCount());
    }

    @Test
    public void reloadAfterAServerErrorShowsAPictureWithNoLikers() {
        // The server fails only while the page opens; finally resets it even if the wait times
        // out.
        TestSupport.server().setFailing(true);
        LikeListFragment page;
        try {
            page = open(5);
            TestSupport.waitFor(() -> page.getActivity().findViewById(R.id.btn_reload) != null);
        } finally {
            TestSupport.server().setFailing(false);
        }
        // Reload after recovery must bring back the header for pid 5.
        page.getActivity().findViewById(R.id.btn_reload).performClick();
        waitForHeader(page);
        assertEquals("0人喜欢", ((TextView) page.headerView.findViewById(R.id.like_total)).getText().toString());
        // Pid 5 has no likers: the total reads 0, the user view is GONE and the list is empty.
        assertEquals(View.GONE, page.headerView.userView.getVisibility());
        assertEquals(0, page.adapter.getItemCount());
    }
}
