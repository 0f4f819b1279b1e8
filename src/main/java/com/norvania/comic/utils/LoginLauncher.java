package com.norvania.comic.utils;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.beans.CommUser;

/**
 * Starts the community sign-in.
 */
public class LoginLauncher {

    public static void start(Context context) {
        CommunitySDK.login(context, new CommunitySDK.LoginListener() {
            @Override
            public void onComplete(CommUser user) {
                ToastHelper.getInstance().show("登录成功");
            }
        });
    }
}
