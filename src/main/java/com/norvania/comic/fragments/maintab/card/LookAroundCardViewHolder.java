package com.norvania.comic.fragments.maintab.card;

import android.view.View;

import com.norvania.comic.models.ImageStripCard;
import com.norvania.comic.utils.ActivityLauncher;

/**
 * A strip of pictures to look around; a tap opens just these pictures in the pager.
 */
public class LookAroundCardViewHolder extends ImagesCardViewHolder {

    public LookAroundCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item) {
        if (item instanceof ImageStripCard) {
            bindImages(((ImageStripCard) item).images, 4, 90);
        }
    }

    @Override
    protected void onImageClick(int index) {
        // The ranking source, without loading more: no other pictures belong to this strip.
        ActivityLauncher.showImages(getContext(), images, 9, 0, index, false);
    }
}
