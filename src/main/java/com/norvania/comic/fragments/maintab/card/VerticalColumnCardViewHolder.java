package com.norvania.comic.fragments.maintab.card;

import android.view.View;

import com.norvania.comic.models.ImageRowCard;
import com.norvania.comic.utils.ActivityLauncher;

/**
 * Tall pictures of the vertical list; a tap opens them in the pager (source 0).
 */
public class VerticalColumnCardViewHolder extends ImagesCardViewHolder {

    public VerticalColumnCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item) {
        if (item instanceof ImageRowCard) {
            bindImages(((ImageRowCard) item).images, 3, 180);
        }
    }

    @Override
    protected void onImageClick(int index) {
        ActivityLauncher.showImages(getContext(), images, 0, 0, index, true);
    }
}
