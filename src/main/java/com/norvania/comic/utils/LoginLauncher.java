/*
 * Starts the community SDK's sign-in flow from a given Context.
 */
package com.norvania.comic.utils;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

/**
 * Starts the community sign-in.
 */
public class LoginLauncher {

    public static void start(Context context) {
        CommunitySDK.login(context);
    }
}
