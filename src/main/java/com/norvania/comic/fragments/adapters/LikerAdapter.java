/*
 * List adapter over the users who liked a picture, one ConcernItemView row each. clear and
 * addItems let a caller reset the rows and append more.
 */
package com.norvania.comic.fragments.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvania.comic.fragments.items.ConcernItemView;
import com.norvania.comic.fragments.items.ConcernItemViewBinder;
import com.norvania.comic.models.LikerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Users who liked a picture, one ConcernItemView row each; every row gets the same click listener.
 */
public class LikerAdapter extends RecyclerView.Adapter<LikerAdapter.ViewHolder> {
    private final List<LikerBean> likers = new ArrayList<>();
    /**
     * Handed to each row as it is bound. It may be null, and changing it does not rebind rows
     * already on screen.
     */
    private View.OnClickListener onItemClickListener;

    public void setOnItemClickListener(View.OnClickListener listener) {
        onItemClickListener = listener;
    }

    public void clear() {
        likers.clear();
        // Every change redraws all rows, since no ranges are reported.
        notifyDataSetChanged();
    }

    public void addItems(List<LikerBean> items) {
        // Appends after the current rows; duplicates are kept.
        likers.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return likers.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConcernItemView view = ConcernItemViewBinder.create(parent.getContext());
        // The row has no parent yet, so full-width, content-height params are set here.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((ConcernItemView) holder.itemView).bind(likers.get(position), onItemClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(ConcernItemView itemView) {
            super(itemView);
        }
    }
}
