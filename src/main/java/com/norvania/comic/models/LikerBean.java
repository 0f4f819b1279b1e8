/*
 * Gson-mapped like entry pairing a user's id, name and icon with the liked image's numeric pid,
 * its URL and the like time.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LikerBean implements Serializable {

    /**
     * user id
     */
    public String uid;

    /**
     * user name
     */
    @SerializedName("user_name")
    public String userName;

    /**
     * user icon  url
     */
    @SerializedName("user_img_url")
    public String userIcon;

    /**
     * 图片id
     */
    public int pid;

    /**
     * 图片地址
     */
    @SerializedName("img_url")
    public String imageUrl;

    /**
     * like 时间
     */
    public String datetime;

    /**
     * Read from total_count, the same key LikeUsers maps to its own count.
     */
    @SerializedName("total_count")
    public int totalCount;
}
