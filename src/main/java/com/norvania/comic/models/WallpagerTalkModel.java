package com.norvania.comic.models;

import java.io.Serializable;
import java.util.List;

/**
 * 图片详情中的评论VIEW数据状态容器
 */
public class WallpagerTalkModel implements Serializable {

    /**
     * 评论列表的数据
     */
    public List<CommentModel> commentModels;

}
