/*
 * Gson-mapped wallpaper with a numeric pid, a feed id and two image URLs, each read from the key
 * named in its annotation.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wallpaper implements Serializable {

    /**
     * 图片的pid值
     */
    @SerializedName("pid")
    public int pid;

    /**
     * feed id
     */
    @SerializedName("feed_id")
    public String feedId;

    /**
     * 原图地址
     */
    @SerializedName("orgin_url")
    public String orginUrl;

    /**
     * 图片地址
     */
    @SerializedName("pic_url")
    public String pixelPicUrl;

}
