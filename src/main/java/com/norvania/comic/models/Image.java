/*
 * Gson-mapped image with several URL sizes, a pid, a feed id, a local filePath and a display type.
 * Equality is by pid alone, so list removal and contains checks elsewhere match images by pid.
 */
package com.norvania.comic.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.umeng.comm.core.beans.ImageItem;

import java.io.Serializable;

public class Image extends BaseModel implements Serializable {

    public boolean isShowVersion;

    static final long serialVersionUID = -4630386020289168623L;

    /**
     * 图片的显示类型
     */
    public int showType;

    /**
     * 图片的id
     */
    public String pid;

    /**
     * feed id
     */
    @SerializedName("feed_id")
    public String fid;

    /**
     * 大图 top
     */
    @SerializedName("top_img_url")
    public String topImgUrl;

    /**
     * 小图 min
     */
    @SerializedName("small_img_url")
    public String smallImgUrl;

    /**
     * 原图
     */
    @SerializedName("img_url")
    public String imgUrl;

    /**
     * 图片对应的关键词
     */
    @SerializedName("word")
    public String keyWord;

    public Image() {
    }

    /**
     * Copies the feed id and three image URLs from the ImageItem; pid, filePath and keyWord stay
     * null.
     */
    public Image(ImageItem item) {
        this.fid = item.feedId;
        this.topImgUrl = item.middleImageUrl;
        this.smallImgUrl = item.thumbnail;
        this.imgUrl = item.originImageUrl;
    }


    /**
     * 获取整型的图片id, pid为空时返回0
     */
    public int getPidInt() {
        if (!TextUtils.isEmpty(pid)) {
            // A pid of "42" gives 42, and a non-numeric pid throws NumberFormatException; null or
            // empty gives 0.
            return Integer.valueOf(pid);
        }
        return 0;
    }


    /**
     * 图片的保存地址
     */
    public String filePath;

    /**
     * 获取缩略图链接
     */
    public String getThumbUrl() {
        // An empty small URL falls back to the original imgUrl.
        return TextUtils.isEmpty(smallImgUrl) ? imgUrl : smallImgUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Image) {
            // TextUtils.equals treats two null pids as equal, so such images match each other.
            return TextUtils.equals(((Image) obj).pid, pid);
        }
        // BaseModel does not override equals, so this is an identity check. It is always false
        // here, since obj is not an Image and cannot be this object.
        return super.equals(obj);
    }

}
