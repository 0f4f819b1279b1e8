/*
 * Serializable liked-image record with two image URLs and boxed Integer ids, so either id may be
 * null.
 */
package com.norvania.comic.models;

import java.io.Serializable;

public class LikeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String small_image_url;
    public String artwork_master_url;
    private Integer id;//图片ID
    public Integer pid;

}
