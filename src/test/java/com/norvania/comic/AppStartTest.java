/*
 * Checks that the app's launcher activity opens the main screen. The launch intent comes from the
 * package manager, its activity class is loaded by name, and Robolectric builds it. The test then
 * expects the app name in the title, visible setting and category buttons, a HomeTabFragment in
 * the home tab, and a home feed that fills from StubApiServer.
 */
package com.norvania.comic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvania.comic.fragments.maintab.HomeTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @SuppressWarnings("unchecked")
    @Test
    public void launcherStartsMainScreenWithTitleBarAndHomeFeed() throws Exception {
        // Runs before the activity is built, so ApiClient already points at the server when the
        // home feed first asks for data.
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is taken from the manifest's launcher entry rather than named here, so the
        // test follows whichever activity the manifest marks; this cast is what the unchecked
        // suppression covers.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        final FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(context.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.tv_title)).getText());
        assertTrue(activity.findViewById(R.id.tv_setting).isShown());
        assertTrue(activity.findViewById(R.id.tv_category).isShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_tab) instanceof HomeTabFragment);
        final RecyclerView feed = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.home_tab).getView();
        // The feed fills asynchronously, so the test drives the main looper until the adapter
        // holds more than three items before it checks for laid-out rows.
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        assertTrue(feed.getChildCount() > 0);
    }
}
