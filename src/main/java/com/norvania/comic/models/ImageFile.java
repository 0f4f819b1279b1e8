package com.norvania.comic.models;

import java.io.Serializable;

public class ImageFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    public long id;

    /**
     * 文件夹名称
     */
    public String fileName;

    /**
     * 图片个数
     */
    public int iamgeCount;

    /**
     * 文件夹中第一张图片路径
     */
    public String firstImagePath;

    /**
     * Sets every field; iamgeCount is the folder's image count and firstImagePath its first image.
     */
    public ImageFile(long id, String fileName, int iamgeCount, String firstImagePath) {
        super();
        this.id = id;
        this.fileName = fileName;
        this.iamgeCount = iamgeCount;
        this.firstImagePath = firstImagePath;
    }

}
