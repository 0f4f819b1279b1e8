package com.norvania.comic.models;

import java.io.Serializable;

/**
 * 意见反馈post内容
 */
public class FeedbackResponse implements Serializable {

    /**
     * 意见反馈的用户id
     */
    public String uid;

    /**
     * 客户端版本号
     */
    public String version;

    /**
     * 意见反馈的内容
     */
    public String content;

    /**
     * 用户发送消息的类型
     */
    public int type;

}
