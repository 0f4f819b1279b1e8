package com.norvania.comic.models;

/**
 * 用户对象
 */
public class UserModel extends BaseModel {

    /**
     * user uid
     */
    public String uid;

    /**
     * user name
     */
    public String username;

    /**
     * user icon url
     */
    public String icon;

}
