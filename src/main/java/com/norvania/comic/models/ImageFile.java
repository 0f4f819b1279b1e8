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
    public int imageCount;

    /**
     * 文件夹中第一张图片路径
     */
    public String firstImagePath;

    /**
     * Sets every field; imageCount is the folder's image count and firstImagePath its first image.
     */
    public ImageFile(long id, String fileName, int imageCount, String firstImagePath) {
        super();
        this.id = id;
        this.fileName = fileName;
        this.imageCount = imageCount;
        this.firstImagePath = firstImagePath;
    }

}
