package com.norvania.comic.community;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;

/**
 * The signed-in community user, through the Umeng community SDK.
 */
public class CommunityManager {
    private static final CommunityManager INSTANCE = new CommunityManager();

    public static CommunityManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CommunitySDK.init(context.getApplicationContext());
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public CommUser getCurrentUser() {
        return CommunitySDK.getCurrentUser();
    }

    /**
     * The signed-in user's id; "" when signed out, never null.
     */
    public String getUid() {
        CommUser user = getCurrentUser();
        return user == null || user.id == null ? "" : user.id;
    }

    public String getUserId() {
        return getUid();
    }
}
