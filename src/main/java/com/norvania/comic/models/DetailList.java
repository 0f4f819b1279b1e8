/*
 * Serializable holder of an image list with a current position, an order, a source and a source
 * id. isLoadMore starts true unless set otherwise.
 */
package com.norvania.comic.models;

import java.io.Serializable;
import java.util.List;

public class DetailList implements Serializable {

    /**
     * 当前图片的位置
     */
    public int position;

    /**
     * 图片的顺序
     */
    public int order;

    /**
     * 图片所在的列表
     */
    public List<Image> data;

    /**
     * 图片来源
     */
    public int source;

    /**
     * 图片来源ID
     */
    public String sourceId;

    /**
     * 是否加载下一页开关
     */
    public boolean isLoadMore = true;

}
