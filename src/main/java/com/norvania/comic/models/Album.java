/*
 * Album card entry holding its images, a picture count and like and editor-pick flags. The flags
 * arrive as ints and are read as booleans. Helpers join the images' pids and format the picture
 * count.
 */
package com.norvania.comic.models;

import com.norvania.comic.fragments.maintab.card.CardFactory;
import com.norvania.comic.fragments.maintab.card.CardItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 专辑数据实体
 */
public class Album extends BaseModel implements CardItem, Serializable {

    /**
     * 专辑id
     */
    public String id;

    /**
     * 专辑的创建时间
     */
    public String datetime;

    /**
     * 专辑的标题
     */
    public String title;

    /**
     * 专辑中的图片数量
     */
    public int count;

    /**
     * 专辑的创建用户id
     */
    public String uid;

    /**
     * 专辑中包含的图片集合
     */
    public List<Image> list;

    /**
     * 是否编辑推荐标志
     */
    @SerializedName("is_editor")
    private int isEditor;

    /**
     * 专辑喜欢数
     */
    @SerializedName("like_count")
    public int likeCount;

    /**
     * 是否点赞标志
     */
    @SerializedName("is_liked")
    private int liked;

    @Override
    public int getType() {
        return CardFactory.TYPE_TODAY_ALBUM;
    }

    public boolean isLiked() {
        // Only the value 1 counts as liked; any other stored value reads as false.
        return liked == 1;
    }

    public void setLiked(boolean liked) {
        // Writes 1 or 0, so a value set here reads back unchanged through isLiked.
        this.liked = liked ? 1 : 0;
    }

    public boolean isEditor() {
        return isEditor == 1;
    }

    /**
     * A null image in list makes reading pid throw, and the catch then stores an empty string in
     * that slot.
     */
    private String[] getPids() {
        String[] ids;
        if (list == null || list.isEmpty()) {
            ids = new String[0];
        } else {
            int length = list.size();
            ids = new String[length];
            for (int i = 0; i < length; i++) {
                try {
                    ids[i] = list.get(i).pid;
                } catch (Exception e) {
                    ids[i] = "";
                }
            }
        }
        return ids;
    }

    /**
     * Each id is followed by a comma, so pids 4 and 9 give "4,9,"; a null or empty list gives an
     * empty string.
     */
    public String joinPids() {
        String[] ids = getPids();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0, len = ids.length; i < len; i++) {
            buffer.append(ids[i]).append(',');
        }
        return buffer.toString();
    }

    public String formatCount() {
        // Falls back to the list size only when count is 0. Count 0 with 5 images gives "5P";
        // count 12 gives "12P" whatever the list holds; count 0 with no list gives "0P".
        return String.format("%dP", (count == 0 && list != null && !list.isEmpty()) ? list.size() : count);
    }
}
