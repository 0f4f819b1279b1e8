package com.norvania.comic.network.request;

/**
 * Body of ApiService.postUser(PostUserBody): the same fields as the GET postUser.
 */
public class PostUserBody {
    public String uid;
    public String user_name;
    public String user_img_url;
}
