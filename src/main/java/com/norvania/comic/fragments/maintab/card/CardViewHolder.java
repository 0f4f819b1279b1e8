/*
 * Base for the home card holders: subclasses fill their views in bind, and setPosition stores the
 * index that their close buttons report.
 */
package com.norvania.comic.fragments.maintab.card;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * This stays 0 until setPosition is called.
     */
    protected int position;

    public CardViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(CardItem item);

    public void setPosition(int position) {
        this.position = position;
    }

    public Context getContext() {
        return itemView.getContext();
    }

}
