/*
 * Shows one album in a list row: its thumbnails through a nested AlbumView, plus the title, like
 * count, liked state and item count. The annotated fields are filled by the AlbumItemView_
 * subclass once its layout inflates, so bind and setEditable only work on an instance built that
 * way.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.Album;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_album)
public class AlbumItemView extends LinearLayout {
    @ViewById(R.id.album)
    AlbumView albumView;
    @ViewById(R.id.tv_name)
    TextView nameView;
    @ViewById(R.id.tv_like_count)
    TextView likeCountView;
    @ViewById(R.id.icon_like)
    ImageView likeIcon;

    @ViewById(R.id.editer)
    ImageView editIcon;

    @ViewById(R.id.count)
    TextView countView;

    public AlbumItemView(Context context) {
        super(context);
    }

    public AlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null album leaves the row exactly as it was. Otherwise the album is also stored as the
     * view's tag, so a click handler can read it back from the row.
     */
    public void bind(Album album) {
        if (album != null) {
            setTag(album);
            albumView.bindImages(album.list);
            likeCountView.setText(String.valueOf(album.likeCount));
            nameView.setText(album.title);
            likeIcon.setSelected(album.isLiked());
            countView.setText(album.formatCount());
        }
    }

    /**
     * Passing false does not undo an earlier true; the icons keep whatever visibility they last
     * had.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            likeCountView.setVisibility(INVISIBLE);
            likeIcon.setVisibility(INVISIBLE);
            editIcon.setVisibility(VISIBLE);
        }
    }
}
