package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 红包的口令
 */
public class RedPassword implements Serializable {

    /**
     * password id
     */
    public int id;

    /**
     * 类别
     */
    public int type;

    /**
     * password pid
     */
    public int pid;

    /**
     * 口令
     */
    @SerializedName("code")
    public String password;

    /**
     * 查看数
     */
    @SerializedName("viewed")
    public int count;

}
