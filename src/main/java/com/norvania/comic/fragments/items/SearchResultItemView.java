/*
 * Square image cell for a search-results grid. It tags itself with its Image so a click handler
 * can read which result was chosen.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvania.comic.R;
import com.norvania.comic.utils.DisplayUtils;
import com.norvania.comic.utils.ImageLoadHelper;
import com.norvania.comic.models.Image;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.item_search_result)
public class SearchResultItemView extends RelativeLayout {
    public SearchResultItemView(Context context) {
        super(context);
    }
    @ViewById(R.id.iv_result)
    public ImageView imageView;

    static final int COLUMN_COUNT = 3;

    public void bind(Image image) {
        // The size is set before loading, using one third of the screen width less a 4 dp padding,
        // taken from the view's own context.
        resizeToSquare(imageView);
        // The Image is kept under R.id.tag_bean, where a click handler can read it back with
        // getTag.
        setTag(R.id.tag_bean, image);
        ImageLoadHelper.displayImage(image.imgUrl, imageView);
    }

    private void resizeToSquare(ImageView imageView) {
        Context context = getContext();
        int width = DisplayUtils.getScreenWidth(context);
        int padding = DisplayUtils.dip2px(context, 4.0F);
        int wanted = (width - padding) / COLUMN_COUNT;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = wanted;
        params.height = wanted ;
    }
}
