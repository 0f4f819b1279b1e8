/*
 * Card carrying a list of images whose getType reports CardFactory.TYPE_VERTICAL_COLUMN.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;

import java.util.List;

public class ImageRowCard implements CardItem {
    public List<Image> images;

    @Override
    public int getType() {
        return CardFactory.TYPE_VERTICAL_COLUMN;
    }
}
