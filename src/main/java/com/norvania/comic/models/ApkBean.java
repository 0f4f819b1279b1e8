package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * apk版本检测回复内容
 */
public class ApkBean implements Serializable {

    /**
     * 版本更新检测的返回码
     */
    @SerializedName("code")
    public Integer code;

    /**
     * 更新下载地址
     */
    @SerializedName("url")
    public String url;

}
