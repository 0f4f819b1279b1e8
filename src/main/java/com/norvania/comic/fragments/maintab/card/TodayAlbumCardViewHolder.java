/*
 * Card for an Album, showing its title, formatted count and up to 3 pictures 110 dp high. A tap on
 * the title opens AlbumDetailFragment_ with the album id. A tap on a picture starts the detail
 * list with the album's pictures, its id and the tapped index.
 */
package com.norvania.comic.fragments.maintab.card;

import android.view.View;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.AlbumDetailFragment_;
import com.norvania.comic.models.Album;
import com.norvania.comic.utils.ActivityLauncher;

/**
 * Today's album: its title, picture count and first pictures. A picture opens the album in the
 * pager (source 1), the title opens the album page.
 */
public class TodayAlbumCardViewHolder extends ImagesCardViewHolder {

    private TextView countView;
    /**
     * Null until an Album is bound; the title tap checks it.
     */
    private Album album;

    public TodayAlbumCardViewHolder(View itemView) {
        super(itemView);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (album != null) {
                    AlbumDetailFragment_.builder()
                            .arg("album_id", album.id)
                            .createFragment().open(getContext());
                }
            }
        });
    }

    @Override
    public void bind(CardItem item) {
        if (item instanceof Album) {
            album = (Album) item;
            titleView.setText(album.title);
            countView.setText(album.formatCount());
            // images becomes album.list, so a tapped index points into the album's whole list.
            bindImages(album.list, 3, 110);
        }
    }

    @Override
    protected void onImageClick(int index) {
        // Reached only from a bound picture, so album is set here.
        ActivityLauncher.startDetailList(getContext(), images, 1, album.id, 0, index, true);
    }
}
