/*
 * Gson-mapped search result holding a total from total_count and a list of Keyword entries.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索返回值
 */
public class SearchResultBean implements Serializable {

    @SerializedName("total_count")
    public int totalCount;

    public List<Keyword> data;
}
