package com.norvania.comic.utils;

import android.app.Activity;
import android.content.Context;

import com.norvania.comic.activities.DetailListActivity_;
import com.norvania.comic.community.CommunityManager;
import com.norvania.comic.models.DetailList;
import com.norvania.comic.models.Image;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's screens from anywhere.
 */
public class ActivityLauncher {

    public static void showImages(Context context, List<Image> images, int source, int order, int position, boolean isLoadMore) {
        startDetailList(context, images, source, null, order, position, isLoadMore);
    }

    /**
     * Opens the picture pager on images at position. A null list makes the pager fetch the first
     * page itself; source and sourceId name where further pages come from (see DetailListActivity).
     */
    public static void startDetailList(Context context, List<Image> images, int source, String sourceId, int order,
                                       int position, boolean isLoadMore) {
        DetailList detailList = new DetailList();
        detailList.data = images;
        detailList.source = source;
        detailList.sourceId = sourceId;
        detailList.order = order;
        detailList.position = position;
        detailList.isLoadMore = isLoadMore;
        DetailListActivity_.intent(context).extra("bean_list", detailList).start();
    }

    /**
     * Opens the pager on the one picture with this pid.
     */
    public static void launch(Context context, int pid) {
        Image image = new Image();
        image.pid = String.valueOf(pid);
        List<Image> images = new ArrayList<>();
        images.add(image);
        startDetailList(context, images, -1, null, 0, 0, false);
    }

    /**
     * Profiles are the sign-in SDK's pages.
     */
    public static void openMyProfile(Activity activity) {
        CommunitySDK.openUserCenter(activity, CommunityManager.getInstance().getCurrentUser());
    }

    public static void openUserProfile(Activity activity, String uid, String name, String icon) {
        CommunitySDK.openUserCenter(activity, new CommUser(uid, name));
    }
}
