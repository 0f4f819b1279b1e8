/*
 * Gson-mapped search keyword with the numeric pid of its image and a thumbnail URL.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Keyword implements Serializable {

    /**
     * 关键词对应图片的id
     */
    @SerializedName("pid")
    public int pid;

    /**
     * 搜索关键词
     */
    @SerializedName("word")
    public String word;

    /**
     * 搜索关键词对应的缩略图图片
     */
    @SerializedName("img_url")
    public String imgUrl;

}
