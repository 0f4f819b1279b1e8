package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 喜欢了这张图片的用户列表
 */
public class LikeUsers implements Serializable {

    /**
     * 总数
     */
    @SerializedName("total_count")
    public int count;

    /**
     * 第一个对象
     */
    public LikerBean first;

    /**
     * 喜欢的用户列表
     */
    public List<LikerBean> list;

}
