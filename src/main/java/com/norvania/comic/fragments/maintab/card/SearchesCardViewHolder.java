/*
 * Keyword card built on ImagesCardViewHolder. bind shows up to 4 pictures, 90 dp high, and each
 * cell lays the picture's keyWord over its lower edge. A tap starts a detail list for that
 * keyword, passing no pictures.
 */
package com.norvania.comic.fragments.maintab.card;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvania.comic.models.Image;
import com.norvania.comic.models.ImageGroupCard;
import com.norvania.comic.utils.ActivityLauncher;

/**
 * Hot keywords, each a picture with its word; a tap searches the pictures of that word (source 2).
 */
public class SearchesCardViewHolder extends ImagesCardViewHolder {

    public SearchesCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item) {
        if (item instanceof ImageGroupCard) {
            bindImages(((ImageGroupCard) item).images, 4, 90);
        }
    }

    @Override
    protected View createCell(Image image) {
        // The frame becomes the cell, so bindImages sets the tag and listener on it and a tap on
        // the word counts too.
        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(super.createCell(image));
        TextView wordView = new TextView(getContext());
        wordView.setText(image.keyWord);
        wordView.setTextColor(Color.WHITE);
        // Half-transparent black behind white text keeps the word readable over any picture.
        wordView.setBackgroundColor(0x80000000);
        wordView.setGravity(Gravity.CENTER);
        cell.addView(wordView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return cell;
    }

    @Override
    protected void onImageClick(int index) {
        // Passes a null list; only the tapped cell's keyword identifies what to show.
        ActivityLauncher.startDetailList(getContext(), null, 2, images.get(index).keyWord, 0, 0, true);
    }
}
