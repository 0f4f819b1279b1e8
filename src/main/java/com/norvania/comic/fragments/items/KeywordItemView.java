/*
 * Cell for a keyword grid, showing the keyword's image and text. The image is sized as a square
 * one third of the screen width.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.ImageLoadHelper;
import com.norvania.comic.models.Keyword;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.item_keyword)
public class KeywordItemView extends RelativeLayout {
    public KeywordItemView(Context context) {
        super(context);
    }
    @ViewById(R.id.keyword_iv)
    ImageView keywordImage;
    @ViewById(R.id.keyword_tv)
    TextView keywordText;

    /**
     * Number of grid columns that the screen width is divided among.
     */
    static final int COLUMN_COUNT = 3;

    /**
     * keyword must be a Keyword, or the cast throws ClassCastException. The size is set before
     * loading so the image is fitted to the square.
     */
    public void bind(Context context, Object keyword) {
        resizeToSquare(context, keywordImage);
        ImageLoadHelper.displayImage(((Keyword) keyword).imgUrl, keywordImage);
        keywordText.setText(((Keyword) keyword).word);
    }

    private void resizeToSquare(Context context, ImageView imageView) {
        int width = DisplayUtils.getScreenWidth(context);
        int padding = DisplayUtils.dip2px(context, 4.0F);
        // Integer division truncates. For example, a 1080 px screen with a 12 px padding gives
        // (1080 - 12) / 3 = 356 px per side.
        int wanted = (width - padding) / COLUMN_COUNT;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = wanted;
        params.height = wanted ;
    }
}
