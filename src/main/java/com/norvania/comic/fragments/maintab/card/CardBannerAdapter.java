/*
 * Supplies the banner card's pages. Each page is a full-size, center-cropped ImageView that shares
 * the one click listener passed in. Binding loads the banner's title field as the image source and
 * tags the view with its BannerModel so that listener can find it.
 */
package com.norvania.comic.fragments.maintab.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.comic.R;
import com.norvania.comic.utils.ImageLoader;
import com.norvania.comic.models.BannerModel;
import com.norvania.comic.views.widgets.banner.BaseBannerAdapter;

public class CardBannerAdapter extends BaseBannerAdapter<BannerModel> {

    private View.OnClickListener clickListener;

    public CardBannerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public String getTitle(int position) {
        // Pages carry no caption text.
        return null;
    }

    @Override
    public View createItemView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(clickListener);
        return imageView;
    }

    @Override
    public void bindItem(BannerModel bean, View view, int position) {
        ImageLoader.load(bean.title, (ImageView) view);
        // BannerCardViewHolder's click listener reads this tag back from the tapped view.
        view.setTag(R.id.tag_bean, bean);
    }
}
