/*
 * Shows a list of Image items as picture cells, except those marked isInsertion, which get a
 * CardFactory insertion holder. Callers replace the list with setItems or append a page with
 * addItems; getItems exposes that same list. At bind, each picture cell stores its adapter index
 * under tag_index, so the single shared click listener can map a tapped view back to items.
 */
package com.norvania.comic.fragments.maintab.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvania.comic.R;
import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardViewHolder;
import com.norvania.comic.models.Image;
import com.norvania.comic.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3-column picture grid. Each cell carries its index under tag_index and reports taps to the
 * given listener; an Image marked isInsertion is an insertion ad card across the whole row.
 */
public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must differ from CardFactory.TYPE_INSERTION, or picture rows would be built by CardFactory.
     */
    private static final int TYPE_PICTURE = -1;

    private final View.OnClickListener clickListener;
    /**
     * Owned here: setItems and addItems copy into it, so later changes to a caller's list do not
     * show.
     */
    private final List<Image> items = new ArrayList<>();

    public CardAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<Image> images) {
        items.clear();
        items.addAll(images);
        notifyDataSetChanged();
    }

    public void addItems(List<Image> images) {
        // Example: 30 items plus 15 more gives start 30, so rows 30 to 44 are announced as
        // inserted.
        int start = items.size();
        items.addAll(images);
        notifyItemRangeInserted(start, images.size());
    }

    public List<Image> getItems() {
        // The live list, not a copy; changes made through it skip the notify calls.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets a layout give insertion cards a whole row.
     */
    public boolean isFullSpan(int position) {
        return items.get(position).isInsertion;
    }

    @Override
    public int getItemViewType(int position) {
        return isFullSpan(position) ? CardFactory.TYPE_INSERTION : TYPE_PICTURE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CardFactory.TYPE_INSERTION) {
            return CardFactory.createViewHolder(parent.getContext(), parent, viewType);
        }
        View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_picture, parent, false);
        // One listener for all cells; it tells them apart by the tag_index set in
        // onBindViewHolder.
        cell.setOnClickListener(clickListener);
        // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Insertion holders get only their position here.
        if (holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).setPosition(position);
            return;
        }
        // Reset on each bind, because recycled cells move between positions.
        holder.itemView.setTag(R.id.tag_index, position);
        // The inflated cell must be an ImageView for this cast.
        ImageLoader.load(items.get(position).getThumbUrl(), (ImageView) holder.itemView);
    }
}
