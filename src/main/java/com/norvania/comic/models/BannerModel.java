/*
 * Banner entry with id, two texts, image and link URLs, and an attached Event.
 */
package com.norvania.comic.models;

public class BannerModel {
    public int id;
    public String title;
    public String subtitle;
    public String imgUrl;
    public String linkUrl;
    public Event activity;
}
