/*
 * Card with a title and an image list; getType returns TYPE_TODAY_LIST, the same value
 * RankListCard returns.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;

import java.util.List;

public class TextImageListCard implements CardItem {
    public String title;
    public List<Image> images;

    @Override
    public int getType() {
        return CardFactory.TYPE_TODAY_LIST;
    }
}
