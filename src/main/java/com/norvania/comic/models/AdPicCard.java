/*
 * Ad card with title, subtitle, description and an image URL taken from the img_url JSON key;
 * getType reports CardFactory.TYPE_AD.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.google.gson.annotations.SerializedName;

public class AdPicCard implements CardItem {

    public String title;

    public String subtitle;

    public String description;

    @SerializedName("img_url")
    public String imgUrl;

    @Override
    public int getType() {
        return CardFactory.TYPE_AD;
    }
}
