package com.norvania.comic.models;

import java.io.Serializable;

/**
 * 用户喜欢的图片列表
 */
public class LikeList implements Serializable {
}
