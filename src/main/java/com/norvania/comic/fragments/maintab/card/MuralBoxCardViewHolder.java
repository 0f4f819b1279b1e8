/*
 * Card for one WallWordModel, showing its picture, words and author. Only the picture listens for
 * taps. A tap wraps the wall word as a single Image in a new list and hands it to
 * ActivityLauncher.showImages, starting at index 0.
 */
package com.norvania.comic.fragments.maintab.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.WallWordModel;
import com.norvania.comic.utils.ActivityLauncher;
import com.norvania.comic.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A wall word: its picture, words and author. A tap opens it in the pager with the wall words
 * source (3), which loads the next ones.
 */
public class MuralBoxCardViewHolder extends CardViewHolder {

    private ImageView image;
    private TextView wordView;
    private TextView authorView;
    /**
     * Null until bind gets a WallWordModel, so earlier taps are ignored.
     */
    private WallWordModel wallWord;

    public MuralBoxCardViewHolder(View itemView) {
        super(itemView);
        image = (ImageView) itemView.findViewById(R.id.image);
        wordView = (TextView) itemView.findViewById(R.id.tv_word);
        authorView = (TextView) itemView.findViewById(R.id.tv_author);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wallWord != null) {
                    // A fresh one-item list per tap, so the pager starts with just this picture.
                    List<Image> images = new ArrayList<Image>();
                    images.add(wallWord.toImage());
                    // Index 0 is the only entry in the list.
                    ActivityLauncher.showImages(getContext(), images, 3, 0, 0, true);
                }
            }
        });
    }

    @Override
    public void bind(CardItem item) {
        // Other item types keep the previous content.
        if (item instanceof WallWordModel) {
            wallWord = (WallWordModel) item;
            ImageLoader.load(wallWord.imgUrl, image);
            wordView.setText(wallWord.word);
            authorView.setText(wallWord.author);
        }
    }
}
