/*
 * Checks that item cells built by their binders' create methods fill their views from a model. The
 * keyword and search result cells must show a square image one third of the screen wide, after
 * padding. The concern row must show the liker's name and time, and it must keep the liker bean
 * under the tag_bean tag.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.Keyword;
import com.norvania.comic.models.LikerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ItemCellsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Expects the image width to be the screen width minus 4dp in pixels, divided by 3 with
     * integer division, and the height to equal the width. The dp value is rounded by adding 0.5
     * and truncating. For example, a 1080 px screen at density 3 gives a padding of 12 and a width
     * of (1080 - 12) / 3 = 356.
     */
    private void assertSquareThird(View image) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        assertEquals((width - padding) / 3, params.width);
        assertEquals(params.width, params.height);
    }

    @Test
    public void keywordAndSearchResultCellsAreSquareThirds() {
        KeywordItemView keywordCell = KeywordItemViewBinder.create(context);
        Keyword keyword = new Keyword();
        keyword.word = "星空";
        keywordCell.bind(context, keyword);
        assertEquals("星空", ((TextView) keywordCell.findViewById(R.id.keyword_tv)).getText().toString());
        assertSquareThird(keywordCell.findViewById(R.id.keyword_iv));

        SearchResultItemView resultCell = SearchResultItemViewBinder.create(context);
        Image image = new Image();
        image.pid = "5";
        resultCell.bind(image);
        // assertSame requires the very instance passed to bind, not an equal copy.
        assertSame(image, resultCell.getTag(R.id.tag_bean));
        assertSquareThird(resultCell.findViewById(R.id.iv_result));
    }

    @Test
    public void concernRowShowsLiker() {
        ConcernItemView row = ConcernItemViewBinder.create(context);
        LikerBean liker = new LikerBean();
        liker.userName = "小林";
        liker.datetime = "2016-05-01";
        // Passes null as the second argument; the name, the time and the tag are still expected to
        // be set.
        row.bind(liker, null);
        assertEquals("小林", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        assertEquals("2016-05-01", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertSame(liker, row.getTag(R.id.tag_bean));
    }
}
