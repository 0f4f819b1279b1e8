/*
 * Row for one album in the collection list. It shows the album title and exposes its check box so
 * the list's owner can mark the row once the picture is added.
 */
package com.norvania.comic.fragments.items;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvania.comic.R;
import com.norvania.comic.models.Album;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(value = R.layout.item_collection_album)
public class AlbumItemView extends LinearLayout {
    public AlbumItemView(Context context) {
        super(context);
    }

    @ViewById(R.id.album_name)
    TextView albumName;
    @ViewById(R.id.checkbox)
    ImageView checkBox;

    public ImageView getCheckBox(){
        return checkBox;
    }

    /**
     * Only the title is bound here; the check box state is left as it was.
     */
    public void bindAlbum(Album album) {
        albumName.setText(album.title);
    }
}
