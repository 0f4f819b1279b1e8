package com.norvania.comic.models;

import java.util.List;

/**
 * 消息列表
 */
public class MessageContainer extends BaseModel {

    /**
     * 消息的日期
     */
    public String date;

    /**
     * message的容器
     */
    public List<FeedItem> list;

}
