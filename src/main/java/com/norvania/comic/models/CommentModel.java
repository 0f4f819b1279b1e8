/*
 * Gson-mapped comment on an image, with the commenter's id, name and avatar, the text, the time
 * and a like count. is_exclusive and is_liked stay raw ints, with no boolean helpers, so callers
 * compare the values themselves. comment and content are separate fields, each mapped from its own
 * key.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentModel implements Serializable {

    /**
     * 评论id
     */
    @SerializedName("comment_id")
    public int commentID;

    /**
     * 评论的用户id
     */
    public String uid;

    /**
     * 评论的用户名称
     */
    @SerializedName("user_name")
    public String userName;

    /**
     * 评论的用户头像
     */
    @SerializedName("user_img_url")
    public String userImageUrl;

    /**
     * 评论内容是否为独家
     */
    @SerializedName("is_exclusive")
    public int isExclusive;

    /**
     * 被评论的图片id
     */
    public int pid;

    /**
     * 评论内容
     */
    public String comment;

    /**
     * 内容
     */
    public String content;

    /**
     * 发表评论的时间
     */
    public String datetime;

    /**
     * 评论的点赞数量
     */
    @SerializedName("like_count")
    public int likeCount;

    /**
     * 评论是否被点赞标志
     */
    @SerializedName("is_liked")
    public int isLiked;

}
