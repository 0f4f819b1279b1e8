/*
 * Tests what MainActivity_ does at start-up and on the back key against StubApiServer: the update
 * dialog, the forced update dialog, the ad pop-up and leaving the app. launch sets the server's
 * version code and pop-up image before building the activity, so that start sees those replies.
 * tearDown puts the server back to version 2 with no pop-up image, so later tests meet the same
 * defaults. start destroys any earlier controller first, so one MainActivity_ runs at a time.
 */
package com.norvania.comic.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.fragments.dialogs.UpdateVersionDialog;
import com.norvania.comic.models.Version;
import com.norvania.comic.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The server is shared with every other test class, so whatever a test sets on it is reset in
     * tearDown.
     */
    private final StubApiServer server = TestSupport.server();
    private ActivityController<MainActivity_> controller;

    /** Starts the app as the launcher does, against a server with this version and pop-up image. */
    public static ActivityController<MainActivity_> launch(StubApiServer server, int version, String adImage) {
        server.setVersionCode(version);
        server.setAdPopImage(adImage);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity_.class);
        return Robolectric.buildActivity(MainActivity_.class, intent).setup();
    }

    /** Lets the start-up requests answer. */
    public static void settle() {
        // Runs 20 rounds of 50 ms of looper time with a 25 ms real sleep, about 1 s of looper
        // time, for checks that something does not appear and so have no condition to wait on.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void pressBack(MainActivity_ activity) {
        // Sends a full press, down then up, and idles the looper so its effects are in place
        // before the test checks them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    private MainActivity_ start(int version, String adImage) {
        // A test that starts twice ends the first activity before launching the second; tearDown
        // ends the last one.
        if (controller != null) controller.pause().stop().destroy();
        controller = launch(server, version, adImage);
        return controller.get();
    }

    @After
    public void tearDown() {
        // Every test calls start, so controller is set by the time this runs.
        controller.pause().stop().destroy();
        server.setVersionCode(2);
        server.setAdPopImage(null);
    }

    @Test
    public void updateDialogOnlyForNewerVersion() {
        // With version 1 no dialog may appear after settle; with version 2 the update dialog is
        // expected, so the test waits for it.
        start(1, "");
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity_ activity = start(2, "");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the server's download page and closes the dialog.
        assertEquals(server.baseUrl() + "page/download", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        MainActivity_ activity = start(1, "");
        Version version = new Version();
        // With force = 1 the positive button still opens the download URL, but neither it nor back
        // may dismiss the dialog.
        version.force = 1;
        version.url = "http://127.0.0.1/app.apk";
        UpdateVersionDialog.showDialog(activity, version);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.onBackPressed();
        assertEquals(version.url, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void adPopOpensItsPageAndNoPictureShowsNone() {
        // An empty image string is expected to give no ad_pop fragment, while null is expected to
        // give one.
        start(1, "");
        settle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("ad_pop"));

        final MainActivity_ activity = start(1, null);
        TestSupport.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ad_pop") != null);
        // Clicking the pop-up should open its page in the container with the server's title and
        // page/pop in the web view, and remove the pop-up.
        activity.getSupportFragmentManager().findFragmentByTag("ad_pop").getView().performClick();
        shadowOf(getMainLooper()).idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("新年壁纸礼包", ((TextView) page.getView().findViewById(R.id.toolbar_title)).getText().toString());
        WebView web = (WebView) page.getView().findViewById(R.id.web_view);
        assertEquals(server.baseUrl() + "page/pop", shadowOf(web).getLastLoadedUrl());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ad_pop"));
    }

    @Test
    public void backClosesOpenPageElseWarnsThenExits() {
        MainActivity_ activity = start(1, "");
        // Opening the category page pushes one back stack entry, so the first back only pops it.
        activity.findViewById(R.id.tv_category).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        pressBack(activity);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        // With no page open, back shows the warning toast. After 3 s of looper time that warning
        // has lapsed, so the next back only warns again and the activity stays open; a second back
        // right after it finishes the activity.
        pressBack(activity);
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        pressBack(activity);
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
