package com.norvania.comic.fragments.maintab.card;

import android.view.View;

import com.norvania.comic.models.TextImageListCard;
import com.norvania.comic.utils.ActivityLauncher;

/**
 * The daily ranking: its title and top pictures; a tap opens them in the pager (source 9), which
 * goes on by downloads (order 1), as the ranking is ordered.
 */
public class TodayListCardViewHolder extends ImagesCardViewHolder {

    public TodayListCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item) {
        if (item instanceof TextImageListCard) {
            TextImageListCard card = (TextImageListCard) item;
            titleView.setText(card.title);
            bindImages(card.images, 3, 110);
        }
    }

    @Override
    protected void onImageClick(int index) {
        ActivityLauncher.showImages(getContext(), images, 9, 1, index, true);
    }
}
