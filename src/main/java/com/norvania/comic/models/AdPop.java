package com.norvania.comic.models;

import com.norvania.comic.util.EventBus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 弹窗广告实体
 */
public class AdPop implements EventBus.ContentPageListener, Serializable {

    /**
     * 广告跳转地址
     */
    public String url;

    /**
     * 广告图片地址
     */
    @SerializedName("url_img")
    public String imgUrl;

    /**
     * 广告标题
     */
    public String title;
}
