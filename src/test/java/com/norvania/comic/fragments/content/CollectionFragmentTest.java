/*
 * Robolectric tests of CollectionFragment, the page that adds a picture to one of the signed-in
 * user's albums or to a new album. setUp signs in through LoginLauncher and builds MainActivity_.
 * Each test then opens the page with open(pid), which passes the picture id and an image URL on
 * the stub server. Results are checked in the UI, through toasts and the back stack emptying as
 * closed() tests. They are also checked on the server by calling ApiClient directly with the
 * current uid.
 */
package com.norvania.comic.fragments.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.Image;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.stubserver.StubApiServer;
import com.norvania.comic.utils.LoginLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {
    private final StubApiServer server = TestSupport.server();
    private MainActivity_ activity;

    @Before
    public void setUp() {
        // Signing in comes before the activity is built, so CommunityManager already has a uid for
        // the album requests.
        LoginLauncher.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
    }

    private CollectionFragment open(int pid) {
        CollectionFragment_.CollectionFragmentBuilder builder = CollectionFragment_.builder();
        // For pid 7 the image URL is the server's base URL followed by img/p7.png.
        builder.arg("pid", pid).arg("image_url", server.baseUrl() + "img/p" + pid + ".png");
        CollectionFragment page = builder.create();
        page.show(activity);
        shadowOf(getMainLooper()).idle();
        return page;
    }

    private void waitFor(Callable<Boolean> condition) {
        TestSupport.waitFor(condition);
    }

    private Callable<Boolean> closed() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
            }
        };
    }

    private static List<Album> myAlbums() throws Exception {
        // Reads up to 100 of the user's albums, starting at page 1, straight from the API rather
        // than through the fragment.
        return ApiClient.getApi().getMyCreateAlbums(CommunityManager.getInstance().getUid(), 1, 0, 100).execute().body();
    }

    @Test
    public void listsAlbumsInPagesOf20AndATapAddsThePictureAndCloses() throws Exception {
        // Creating 21 albums guarantees more than one page of 20, whatever albums the user already
        // has; total then counts them all.
        for (int i = 0; i < 21; i++) {
            ApiClient.getApi().createAlbum(CommunityManager.getInstance().getUid(), "专辑" + i, "1").execute();
        }
        final int total = myAlbums().size();
        final CollectionFragment page = open(7);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds exactly 20 albums.
                return page.albumAdapter.getItemCount() == 20;
            }
        });
        final RecyclerView list = page.albumList.getRecyclerView();
        // Scrolling to index 19, the last row of the first page, must load the rest until the
        // adapter holds every album the server reports.
        list.scrollToPosition(19);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.albumAdapter.getItemCount() == total;
            }
        });

        View row = list.getChildAt(0);
        // The album is read before the click, because the tap closes the page.
        Album album = page.albumAdapter.getItem(list.getChildAdapterPosition(row));
        row.performClick();
        waitFor(closed());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        boolean added = false;
        // The picture counts as added if pid "7" is among the first 100 images of that album.
        for (Image image : ApiClient.getApi().albumDetailList(album.id, CommunityManager.getInstance().getUid(), 0, 100).execute().body().list) {
            added |= "7".equals(image.pid);
        }
        assertTrue(added);
    }

    @Test
    public void newTitleIsCheckedThenCreatesTheAlbumAndCloses() throws Exception {
        CollectionFragment page = open(9);
        // A title of only spaces is refused with a toast and the field is cleared to empty.
        page.titleInput.setText("   ");
        page.createButton.performClick();
        assertEquals("专辑名称不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals("", page.titleInput.getText().toString());

        // A 15-character title triggers the too-long toast from the text change alone, before any
        // tap.
        page.titleInput.setText("一二三四五六七八九十一二三四五");
        assertEquals("您输入的字数过长咯", ShadowToast.getTextOfLatestToast());

        // try/finally resets the shared server even if the wait times out.
        server.setFailing(true);
        try {
            page.titleInput.setText("坏专辑");
            page.createButton.performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return "服务器错误".equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } finally {
            server.setFailing(false);
        }
        // After the failure the create button is still visible and the page is still on the back
        // stack, so the user can try again.
        assertEquals(View.VISIBLE, page.createButton.getVisibility());
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        page.titleInput.setText("新专辑");
        page.createButton.performClick();
        waitFor(closed());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The newest album is expected first in the list, and its first image is pid 9.
        Album created = myAlbums().get(0);
        assertEquals("新专辑", created.title);
        assertEquals("9", created.list.get(0).pid);
    }
}
