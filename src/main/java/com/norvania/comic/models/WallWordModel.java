/*
 * Wall-word card that reports the mural box type and can turn itself into an Image.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.google.gson.annotations.SerializedName;

public class WallWordModel implements CardItem {

    @Override
    public int getType() {
        return CardFactory.TYPE_MURAL_BOX;
    }

    public String word;

    @SerializedName("img_url")
    public String imgUrl;
    public String pid;
    @SerializedName("feed_id")
    public String feedId;
    public String author;

    /**
     * Copies pid, imgUrl and feedId (into fid) onto a new Image; word and author are not carried
     * over.
     */
    public Image toImage() {
        Image image = new Image();
        image.pid = this.pid;
        image.imgUrl = this.imgUrl;
        image.fid = this.feedId;
        return image;
    }
}
