/*
 * Gson-mapped activity entry shown as a card, with image and action URLs, a status int, and start
 * and end times held as longs.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Event implements CardItem, Serializable {

    public int id;

    /**
     * 活动的标题
     */
    public String title;

    /**
     * 活动的描述
     */
    public String content;

    /**
     * 活动的图片
     */
    @SerializedName("url_orig")
    public String imgUrl;

    /**
     * 活动的链接
     */
    @SerializedName("action_url")
    public String actionUrl;

    /**
     * 活动的状态
     */
    @SerializedName("activity_status")
    public int state;

    /**
     * 活动开始时间
     */
    @SerializedName("start_time")
    public long startTime;

    /**
     * 活动结束时间
     */
    @SerializedName("end_time")
    public long endTime;

    @Override
    public int getType() {
        // Returns one CardFactory constant for every instance; no field affects the type.
        return CardFactory.TYPE_LATEST_EVENTS;
    }
}
