/*
 * Robolectric tests of ContentPageFragment, the per-picture page inside DetailListActivity's
 * pager. They cover where a page's detail comes from and how saving a picture through
 * WallpaperManager behaves. The helpers are static so CropImageFragmentTest can reuse them.
 * picture(pid) opens one picture as ActivityLauncher.launch does and waits for its detail.
 * network(type) swaps the shadowed active network, and reload finds a page's retry button. The
 * detail tests move the pager so that nearby pages are built under a cached detail, a failing
 * server or no network, and then recover through reload. The save tests check the toasts, the file
 * under WALLPAPER_DIR and the CACHE_FILE list, including what a freshly built WallpaperManager
 * keeps.
 */
package com.norvania.comic.fragments.content;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norvania.comic.ComicApplication;
import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.DetailListActivity;
import com.norvania.comic.activities.DetailListActivity_;
import com.norvania.comic.managers.WallpaperManager;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.WallpaperDetailModel;
import com.norvania.comic.stubserver.StubApiServer;
import com.norvania.comic.util.FileCacheUtil;
import com.norvania.comic.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.norvania.comic.activities.DetailListActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentPageFragmentTest {
    private final StubApiServer server = TestSupport.server();

    /** One picture opened as ActivityLauncher.launch does, once its detail is in. */
    static ContentPageFragment picture(int pid) {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ActivityLauncher.launch(host, pid);
        // The intent that launch fired is started through DetailListActivityTest.start, and the
        // pager's page 0 is taken.
        ContentPageFragment page = page(start(shadowOf(host).getNextStartedActivity()), 0);
        TestSupport.waitFor(() -> page.detail != null);
        return page;
    }

    /** Wi-Fi, mobile or no network (null). */
    public static void network(Integer type) {
        // null clears the active network; otherwise a connected NetworkInfo of the given
        // ConnectivityManager type is installed.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void waitForToast(String text) {
        // Calling equals on the expected text stays false rather than failing while no toast has
        // been shown yet.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View reload(ContentPageFragment page) {
        return page.getView().findViewById(R.id.btn_reload);
    }

    @Test
    public void detailComesFromCacheOrServerAndErrorsOfferRetry() {
        List<Image> images = images(1, 4);
        // Picture 1 is inserted again at index 3, so with images(1, 4) the pages hold pids 1, 2,
        // 3, 1, 4, as the assertions below expect.
        images.add(3, images.get(0));
        DetailListActivity activity = open(images, 0, null);
        TestSupport.waitFor(() -> page(activity, 0).detail != null);
        // An empty model is put under 3, and page 2 holds pid 3. With the server failing, that
        // page must still offer reload. Page 3 holds pid 1 and must take the detail already loaded
        // for page 0 without a request.
        DetailListActivity.imageCache.put(3, new WallpaperDetailModel());
        server.setFailing(true);
        // Moving to page 3 without smooth scrolling builds its neighbours while every request
        // fails.
        pager(activity).setCurrentItem(3, false);
        ContentPageFragment invalid = page(activity, 2);
        assertNotNull(reload(invalid));
        assertNull(reload(page(activity, 3)));
        assertEquals(1, page(activity, 3).detail.pid);
        TestSupport.waitFor(() -> reload(page(activity, 4)) != null);
        server.setFailing(false);
        reload(invalid).performClick();
        // After reload with the server back, the previously invalid page holds pid 3's real detail
        // and its retry button is gone.
        TestSupport.waitFor(() -> invalid.detail.pid == 3 && reload(invalid) == null);
    }

    @Test
    public void aPageBuiltOfflineLoadsItsPictureOnReload() {
        DetailListActivity activity = open(images(1, 4), 0, null);
        // The network is dropped before moving, so page 3 (pid 4) is built offline and shows
        // reload.
        network(null);
        pager(activity).setCurrentItem(2, false);
        ContentPageFragment offline = page(activity, 3);
        assertNotNull(reload(offline));
        network(ConnectivityManager.TYPE_WIFI);
        reload(offline).performClick();
        TestSupport.waitFor(() -> offline.detail != null && offline.detail.pid == 4 && reload(offline) == null);
    }

    @Test
    public void aDetailThatCameWhileTheAppWasAwayIsShownOnReturn() {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        ActivityLauncher.startDetailList(host, images(1, 6), 0, null, 0, 0, true);
        // The activity is paused and stopped before the page is chosen, so the detail arrives
        // while the app is away. The drawable is only awaited after start and resume.
        ActivityController<DetailListActivity_> controller = Robolectric.buildActivity(DetailListActivity_.class,
                shadowOf(host).getNextStartedActivity()).setup().pause().stop();
        pager(controller.get()).setCurrentItem(4, false);
        ContentPageFragment page = page(controller.get(), 4);
        TestSupport.waitFor(() -> page.detail != null);
        controller.start().resume();
        TestSupport.waitFor(() -> page.wallpaperView.getDrawable() != null);
    }

    /** The app as started again on storage where a first run saved picture 7. */
    public static class SavedBeforeStart extends ComicApplication {
        @Override
        public void onCreate() {
            Image image = new Image();
            image.pid = "7";
            image.filePath = WallpaperManager.WALLPAPER_DIR + "/7.jpg";
            // The cache list and the picture file are both written before super.onCreate, so
            // anything the application start reads from storage already sees picture 7 as saved.
            FileCacheUtil.save(WallpaperManager.CACHE_FILE, new ArrayList<>(Collections.singletonList(image)));
            FileCacheUtil.save(image.filePath, "picture");
            super.onCreate();
        }
    }

    /** Its own sandbox (instrumentedPackages), so WallpaperManager is first made by this start. */
    @Test
    @Config(application = SavedBeforeStart.class, instrumentedPackages = "com.norvania.comic.managers")
    public void afterARestartTheFirstPageOfASavedPictureShowsItSaved() {
        network(ConnectivityManager.TYPE_WIFI);
        ContentPageFragment page = picture(7);
        // A selected download icon marks a picture already saved, and tapping it only toasts.
        assertTrue(page.downIcon.isSelected());
        page.downIcon.performClick();
        waitForToast("该图片已经下载过了");
    }

    @Test
    public void savesOnceKeepsItAcrossRestartsAndSaysWhatHappened() throws Exception {
        // Wi-Fi, so saving starts without the confirmation dialog used on mobile data.
        network(ConnectivityManager.TYPE_WIFI);
        picture(7).downIcon.performClick();
        waitForToast("已保存到相册");
        assertTrue(new File(WallpaperManager.WALLPAPER_DIR, "7.jpg").isFile());
        Image saved = WallpaperManager.getInstance().getImageByPid("7");
        // The saved Image must also be in the persisted list, as found by contains.
        assertTrue(((List<?>) FileCacheUtil.load(WallpaperManager.CACHE_FILE)).contains(saved));
        ContentPageFragment page = picture(7);
        assertTrue(page.downIcon.isSelected());
        page.downIcon.performClick();
        waitForToast("该图片已经下载过了");

        page = picture(10);
        // The server starts failing only after picture 10's page has its detail, so only the
        // download fails and pid 10 is not recorded.
        server.setFailing(true);
        page.downIcon.performClick();
        waitForToast("保存失败");
        assertFalse(WallpaperManager.getInstance().containsPid("10"));
        server.setFailing(false);
        // Nor is a download counted when the picture's host can't be reached.
        int counted = server.downloads(10);
        boolean[] failed = {false};
        WallpaperManager.getInstance().download(page.getActivity(), "http://127.0.0.1:1/p10.png", "10", 0, (ok, pid, path) -> failed[0] = !ok);
        TestSupport.waitFor(() -> failed[0]);
        // The failure callback can come before the server's count would change, so a short pause
        // leaves time for any stray count before comparing.
        Thread.sleep(300);
        assertEquals(counted, server.downloads(10));

        // On mobile data a confirmation dialog comes first, and its positive button starts the
        // save.
        network(ConnectivityManager.TYPE_MOBILE);
        picture(8).downIcon.performClick();
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("已保存到相册");
        assertTrue(WallpaperManager.getInstance().containsPid("8"));

        page = picture(9);
        // The network is dropped after the page loaded, so the tap toasts at once and the
        // assertion needs no wait.
        network(null);
        page.downIcon.performClick();
        assertEquals("网络不给力，请检查网络", ShadowToast.getTextOfLatestToast());

        // A restart reads the cache file and drops the pictures whose files are gone.
        Image gone = WallpaperManager.getInstance().getImageByPid("8");
        assertTrue(new File(gone.filePath).delete());
        // The private no-argument constructor builds a second manager that stands for a restart.
        // Its reading of the cache is awaited through pid 7.
        Constructor<WallpaperManager> restart = WallpaperManager.class.getDeclaredConstructor();
        restart.setAccessible(true);
        WallpaperManager manager = restart.newInstance();
        TestSupport.waitFor(() -> manager.containsPid("7"));
        // Pid 8's file was deleted, so it must be missing from the new manager and from the
        // rewritten cache file.
        assertFalse(manager.containsPid("8"));
        assertFalse(((List<?>) FileCacheUtil.load(WallpaperManager.CACHE_FILE)).contains(gone));
    }
}
