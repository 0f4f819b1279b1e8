/*
 * Shows an album row like the plain album item, plus a checkbox that adds the album to, or removes
 * it from, the AlbumManager singleton's selection. bind records the current checked state and the
 * album as tags on the checkbox. The click handler reads them back, flips the state, updates
 * AlbumManager and writes the new state, so the tag and the manager stay in step.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.managers.AlbumManager;
import com.norvania.comic.models.Album;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_album_checkable)
public class CheckableAlbumItemView extends LinearLayout {
    @ViewById(R.id.album)
    AlbumView albumView;
    @ViewById(R.id.tv_name)
    TextView titleView;
    @ViewById(R.id.tv_like_count)
    TextView likeCountView;
    @ViewById(R.id.icon_like)
    ImageView likeIcon;

    @ViewById(R.id.editer)
    ImageView editIcon;

    @ViewById(R.id.count)
    TextView countView;

    @ViewById(R.id.check)
    CheckBox checkBox;

    @Click(R.id.check)
    void toggleCheck(View view) {
        // Reads the stored state rather than the checkbox's own checked flag. bind must have run
        // first, since a missing tag cannot be unboxed. Example: a stored false becomes true on
        // the click, and the album is added.
        boolean isChecked = !(Boolean) view.getTag(R.id.tag_boolean);
        if (isChecked) {
            AlbumManager.getInstance().addAlbum((Album) view.getTag(R.id.tag_bean));
        } else {
            AlbumManager.getInstance().removeAlbum((Album) view.getTag(R.id.tag_bean));
        }
        checkBox.setTag(R.id.tag_boolean, isChecked);
    }

    public CheckableAlbumItemView(Context context) {
        super(context);
    }

    public CheckableAlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(Album album, boolean isCheckable) {
        if (album != null) {
            setTag(album);
            albumView.bindImages(album.list);
            likeCountView.setText(String.valueOf(album.likeCount));
            titleView.setText(album.title);
            likeIcon.setSelected(album.isLiked());
            countView.setText(album.formatCount());
            checkBox.setVisibility(isCheckable ? View.VISIBLE : View.INVISIBLE);

            // When checking is turned off, the box shows unchecked even if the manager holds the
            // album.
            boolean isChecked = isCheckable && AlbumManager.getInstance().containsAlbum(album);
            checkBox.setChecked(isChecked);
            checkBox.setTag(R.id.tag_boolean, isChecked);
            checkBox.setTag(R.id.tag_bean, album);
        }
    }

    /**
     * Passing false leaves the current visibility unchanged.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            likeCountView.setVisibility(INVISIBLE);
            likeIcon.setVisibility(INVISIBLE);
            editIcon.setVisibility(VISIBLE);
        }
    }
}
