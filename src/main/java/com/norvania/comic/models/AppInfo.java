/*
 * Serializable description of an app, with its icon, cover and install URLs, rating, id, name and
 * description, and no name annotations.
 */
package com.norvania.comic.models;

import java.io.Serializable;

public class AppInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps the serialized form's id stable across recompiles, so it is
     * not computed from the class shape.
     */
    private static final long serialVersionUID = 9174457658901300292L;

    /**
     * app icon图标地址
     */
    public String app_icon;

    /**
     * app封面图地址
     */
    public String app_cover;

    /**
     * app评分
     */
    public float app_star;

    /**
     * app安装链接
     */
    public String app_url;

    /**
     * app唯一标识
     */
    public int app_id;

    /**
     * app名称
     */
    public String app_name;

    /**
     * app描述信息
     */
    public String app_description;

}
