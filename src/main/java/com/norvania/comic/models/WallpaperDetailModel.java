/*
 * Detail of one wallpaper as the detail endpoint returns it: image URLs, author, like state, one
 * comment's fields, a RedPassword and a viewlog list. Most counters and flags arrive as strings,
 * and getLikeCountInt converts the like count.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes redPassword and viewlogs, so it succeeds only if
 * RedPassword and UserModel are serializable too.
 */
public class WallpaperDetailModel implements Serializable {
    public int pid;
    @SerializedName("exclusive_id")
    public String exclusiveId;
    @SerializedName("is_exclusive")
    public int isExclusive;
    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("show_type")
    public int showType;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_img_url")
    public String userIcon;
    @SerializedName("like_count")
    public String likeCount;
    @SerializedName("like_user_name")
    public String firstLikeUser;
    @SerializedName("like_user_img")
    public String firstLikeUserIcon;
    @SerializedName("is_liked")
    public String isLiked;
    @SerializedName("url_orig")
    public String origUrl;
    // Comment comment_id comment_like_count content user_name uid user_img_url
    @SerializedName("comment_id")
    public String commentId;
    @SerializedName("comment_like_count")
    public String commentLikeCount;
    @SerializedName("content")
    public String content;
    @SerializedName("uid")
    public String uid;
    @SerializedName("feed_id")
    public String feedId;
    @SerializedName("game_url")
    public String gameDownUrl;
    @SerializedName("lucky")
    public RedPassword redPassword;
    @SerializedName("lucky_viewlogs")
    public List<UserModel> viewlogs;
    @SerializedName("sign")
    public String sign;
    /**
     * Returns 0 when likeCount is null or not an integer, since Integer.valueOf throws and the
     * catch keeps the default; "42" gives 42 and "1.2k" gives 0.
     */
    public int getLikeCountInt() {
        int likeCountInt = 0;
        try {
            likeCountInt = Integer.valueOf(likeCount);
        } catch (Exception e) {
        }
        return likeCountInt;
    }
}
