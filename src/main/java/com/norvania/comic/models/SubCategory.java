/*
 * Subcategory entry: id, name, and an image URL read from the img_url key.
 */
package com.norvania.comic.models;

import com.google.gson.annotations.SerializedName;

public class SubCategory {
	public int id;
	public String name;
	@SerializedName("img_url")
	public String imgUrl;
}
