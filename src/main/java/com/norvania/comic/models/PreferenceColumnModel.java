package com.norvania.comic.models;

/**
 * 我的偏好栏目的对象封装类.
 */
public class PreferenceColumnModel extends BaseModel {

    /**
     * 我的偏好栏目的标题
     */
    public String title;

}
