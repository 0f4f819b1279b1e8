/*
 * Holder for a card with nothing to fill: bind ignores its item and the inflated layout shows as
 * it is.
 */
package com.norvania.comic.fragments.maintab.card;

import android.view.View;

public class PlaceholderCardViewHolder extends CardViewHolder {

    public PlaceholderCardViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CardItem item) {

    }
}
