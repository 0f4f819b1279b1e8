/*
 * List adapter over the user's albums, one AlbumItemView row per album. setData replaces the rows,
 * addData appends more, and getItem lets a click handler find the album at a position.
 */
package com.norvania.comic.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norvania.comic.fragments.items.AlbumItemView;
import com.norvania.comic.fragments.items.AlbumItemViewBinder;
import com.norvania.comic.models.Album;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's albums, one AlbumItemView row each, for picking the album a picture goes into.
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ViewHolder> {
    /**
     * Owned by the adapter. setData and addData copy the given items in, so later changes to the
     * caller's list are not seen.
     */
    private final List<Album> albums = new ArrayList<>();

    /**
     * Throws for a position outside 0 to getItemCount() - 1.
     */
    public Album getItem(int position) {
        return albums.get(position);
    }

    public void setData(List<Album> data) {
        albums.clear();
        albums.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<Album> data) {
        albums.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AlbumItemView view = AlbumItemViewBinder.create(parent.getContext());
        // The row is made without a parent, so it is given explicit full-width, content-height
        // params.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((AlbumItemView) holder.itemView).bindAlbum(albums.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(AlbumItemView itemView) {
            super(itemView);
        }
    }
}
