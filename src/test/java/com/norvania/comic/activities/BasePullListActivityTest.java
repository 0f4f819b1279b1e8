/*
 * Tests BasePullListActivity through ExampleListActivity, which builds its own layout, assigns
 * listView and calls initList itself in onCreate. A drag down from the top should call
 * onRefreshList once. A drag back up past the end of the three-item list should call onLoadMore
 * once. A layout without a PullListView of id list must make setup throw IllegalArgumentException.
 */
package com.norvania.comic.activities;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.norvania.comic.R;
import com.norvania.comic.views.widgets.pullview.PullListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BasePullListActivityTest {
    /** Example subclass: binds its views and runs initList as a generated `_` class would. */
    public static class ExampleListActivity extends BasePullListActivity {
        /**
         * Static so the failure test can switch it off before the activity is built; that test
         * restores it in finally so later tests get a list again.
         */
        static boolean withList = true;
        int refreshes;
        int loads;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            if (withList) {
                PullListView list = new PullListView(this);
                list.setId(R.id.list);
                root.addView(list);
            }
            setContentView(root);
            // When withList is false, findViewById finds nothing and listView is null as initList
            // runs; the failure test expects IllegalArgumentException from that path.
            listView = (PullListView) findViewById(R.id.list);
            initList();
        }

        @Override
        protected void setupAdapter(ListView listView) {
            listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    new String[]{"一", "二", "三"}));
        }

        @Override
        protected void onRefreshList(ListView listView) {
            refreshes++;
            // Ends the refresh right away, so the list is out of the refreshing state before the
            // next drag.
            stopRefresh();
        }

        @Override
        protected boolean onLoadMore(ListView listView) {
            loads++;
            return true;
        }
    }

    /**
     * Sends a down, one move and an up at x 20 within 99 ms. It then idles the main looper so work
     * posted by the gesture runs before the counts are read; 20 to 300 is a 280 px pull down.
     */
    private static void drag(PullListView view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 20, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 99, MotionEvent.ACTION_UP, 20, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullDownRefreshesAndPullAtEndLoadsMore() {
        ExampleListActivity activity = Robolectric.buildActivity(ExampleListActivity.class).setup().get();
        // Idles once after setup so queued work is done before the first drag.
        shadowOf(Looper.getMainLooper()).idle();

        // The first drag pulls down from the top to refresh; the second moves 280 px up, which is
        // expected to reach the end of the three-item list and load more.
        drag(activity.listView, 20, 300);
        drag(activity.listView, 300, 20);
        assertEquals(1, activity.refreshes);
        assertEquals(1, activity.loads);
    }

    @Test
    public void layoutWithoutPullListFailsAtOnce() {
        ExampleListActivity.withList = false;
        try {
            // Only IllegalArgumentException passes; reaching fail means setup went through without
            // a list.
            Robolectric.buildActivity(ExampleListActivity.class).setup();
            fail("no list");
        } catch (IllegalArgumentException expected) {
        } finally {
            ExampleListActivity.withList = true;
        }
    }
}
