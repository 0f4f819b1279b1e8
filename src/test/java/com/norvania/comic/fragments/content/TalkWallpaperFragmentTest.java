/*
 * Robolectric test of TalkWallpaperFragment, which shows a picture with its comment list. The
 * expected comments are fetched straight from the API before the page is shown. The test then
 * waits for twenty comment rows and the loaded image, and compares row 3's user name and text with
 * comment 3 of the fetched list.
 */
package com.norvania.comic.fragments.content;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.TestSupport;
import com.norvania.comic.activities.MainActivity_;
import com.norvania.comic.models.CommentModel;
import com.norvania.comic.network.ApiClient;
import com.norvania.comic.stubserver.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TalkWallpaperFragmentTest {

    @Test
    public void showsThePictureAndItsComments() throws Exception {
        StubApiServer server = TestSupport.server();
        // Fetches pid 8's comments directly with the paging values 0 and 20, giving the values the
        // page's rows are checked against.
        List<CommentModel> comments = ApiClient.getApi().requestCommentList("", 8, 0, 20).execute().body();
        MainActivity_ activity = Robolectric.buildActivity(MainActivity_.class).setup().get();
        TalkWallpaperFragment_.builder().arg("pid", 8).arg("image_url", server.baseUrl() + "img/p8.png")
                .build().show(activity);
        shadowOf(getMainLooper()).idle();
        final ViewGroup list = (ViewGroup) activity.findViewById(R.id.comment_list);
        final ImageView image = (ImageView) activity.findViewById(R.id.talk_image);
        TestSupport.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed: the rows and the image load separately.
                return list.getChildCount() == 20 && image.getDrawable() != null;
            }
        });
        // Row 3 is compared with comments.get(3), so rows line up with the fetched list one for
        // one.
        assertEquals(comments.get(3).userName,
                ((TextView) list.getChildAt(3).findViewById(R.id.comment_user)).getText().toString());
        assertEquals(comments.get(3).content,
                ((TextView) list.getChildAt(3).findViewById(R.id.comment_content)).getText().toString());
    }
}
