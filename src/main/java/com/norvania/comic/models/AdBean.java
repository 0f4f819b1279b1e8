/*
 * Gson-mapped ad entry with a click link, an image URL and a status string, each read from the
 * JSON key named in its annotation.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdBean implements Serializable {

    public AdBean() {
        super();
    }

    /**
     * 广告跳转链接
     */
    @SerializedName("ad_link")
    public String adLinks;
    /**
     * 广告图
     */
    @SerializedName("url_img")
    public String imgUrl;
    /**
     * 广告状态
     */
    @SerializedName("showBaiduAd")
    public String state;

}
