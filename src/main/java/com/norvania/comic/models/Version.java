/*
 * Gson-mapped update record shown as a card. It holds a download url, a description, a numeric
 * version code, channel and release details, and a force flag.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Version extends BaseModel implements CardItem, Serializable {

    /**
     * 强制更新字段, 1为强制更新
     */
    public int force;

    /**
     * 应用的下载安装地址
     */
    public String url;

    /**
     * 版本描述
     */
    public String description;

    public String code;

    /**
     * app 的id
     */
    public int id;

    /**
     * app 的版本号
     */
    @SerializedName("ver")
    public int versionCode;

    /**
     * app发布渠道id
     */
    @SerializedName("channel_id")
    public String channelId;

    /**
     * app发布渠道名称
     */
    @SerializedName("channel_name")
    public String channelName;

    /**
     * 发布时间
     */
    @SerializedName("release_date")
    public String releaseDate;

    @Override
    public int getType() {
        // HomeInfo.buildCards adds this card only when url is non-empty and an update is
        // requested.
        return CardFactory.TYPE_DIALOG;
    }

    public boolean isForce() {
        // Only force == 1 means a forced update; any other value reads as optional.
        return force == 1;
    }
}
