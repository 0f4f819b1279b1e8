/*
 * Robolectric tests of BaseFragment's page behaviour, run in PageActivity. A launched page adds
 * one back-stack entry. Its loading and error overlays are looked up in the activity's container
 * rather than in the page's own root. setNetwork switches the shadowed ConnectivityManager between
 * a connected Wi-Fi network and none, so the error path can be forced before launch and cleared
 * before retry. Each test idles the main looper after launches, back presses and closes, because
 * fragment transactions are committed later on that looper.
 */
package com.norvania.comic.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.BaseActivityTest.PageActivity;
import com.norvania.comic.fragments.content.ContentPageFragment_;
import com.norvania.comic.views.LoadingPagerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.norvania.comic.activities.BaseActivityTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    /** A page whose root is a LinearLayout, so overlays must go into its container. */
    public static class ListPage extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // A bare LinearLayout with no children or ids, so any reload button or
            // LoadingPagerView found in the container afterwards came from BaseFragment's
            // overlays.
            return new LinearLayout(getActivity());
        }
    }

    static void setNetwork(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing null clears the active network so getActiveNetworkInfo returns null; otherwise a
        // connected Wi-Fi NetworkInfo is installed.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void errorViewRetryReachesThePageWhichLoadsUnderTheLoadingView() {
        // Called only for its side effect, so the stub server answers the page's request after the
        // retry; the returned server is not kept.
        TestSupport.server();
        // Offline at launch, so the content page is expected to show its error view with the
        // reload button.
        setNetwork(false);
        PageActivity activity = Robolectric.setupActivity(PageActivity.class);
        ContentPageFragment_.newBuilder().arg("pid", 1).build().launch(activity);
        shadowOf(getMainLooper()).idle();
        final ViewGroup content = (ViewGroup) activity.findViewById(R.id.content_main);
        View reload = content.findViewById(R.id.btn_reload);

        setNetwork(true);
        // Swapping the error view for exactly one LoadingPagerView must happen synchronously in
        // the click, because the two assertions below run with no looper idle.
        reload.performClick();
        assertNull(content.findViewById(R.id.btn_reload));
        assertEquals(1, count(content, LoadingPagerView.class));
        // The loading view must then disappear once the page's load finishes.
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(content, LoadingPagerView.class) == 0;
            }
        });
    }

    @Test
    public void launchedPageCoversItsContainerAndClosesWithItsEntry() {
        PageActivity activity = Robolectric.setupActivity(PageActivity.class);
        ListPage page = new ListPage();
        page.launch(activity);
        shadowOf(getMainLooper()).idle();
        // launch goes through the back stack, so after idling there is exactly one entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
        page.showLoading(true);
        assertEquals(1, count(container, LoadingPagerView.class));
        // The tool_place view stays VISIBLE while the loading overlay is up.
        assertEquals(View.VISIBLE, container.findViewById(R.id.tool_place).getVisibility());
        page.hideLoading();
        assertEquals(0, count(container, LoadingPagerView.class));

        page.showErrorView();
        assertTrue(container.findViewById(R.id.btn_reload) != null);
        // Back pops the page's entry, and the error view must be removed along with it.
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(container.findViewById(R.id.btn_reload));

        ListPage second = new ListPage();
        second.launch(activity);
        shadowOf(getMainLooper()).idle();
        // closePage must do the same as Back: after idling the entry count is zero and the page's
        // view is gone, so getView() returns null.
        second.closePage();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(second.getView());
    }
}
