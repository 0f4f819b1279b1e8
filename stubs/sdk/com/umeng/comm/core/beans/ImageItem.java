// Stand-in for the Umeng community SDK's feed image bean (com.umeng.comm.core.beans.ImageItem),
// which cannot be had here: the fields models.Image copies.
package com.umeng.comm.core.beans;

public class ImageItem {
    public String feedId;
    public String middleImageUrl;
    public String thumbnail;
    public String originImageUrl;
}
