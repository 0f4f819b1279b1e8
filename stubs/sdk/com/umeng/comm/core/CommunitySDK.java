// Stand-in for the Umeng community SDK's sign-in, which cannot be had here (no accounts or
// credentials exist). login signs one local account in at once (the first user of the stand-in
// API server's data); the user lives in memory. A user's profile page is a plain dialog with the
// user's name.
package com.umeng.comm.core;

import android.app.AlertDialog;
import android.content.Context;

import com.umeng.comm.core.beans.CommUser;

public class CommunitySDK {
    private static CommUser currentUser;

    public static void init(Context context) {
    }

    public static void login(Context context) {
        currentUser = new CommUser("u1", "小明");
    }

    public static void logout(Context context) {
        currentUser = null;
    }

    /**
     * The signed-in user, or null when signed out.
     */
    public static CommUser getCurrentUser() {
        return currentUser;
    }

    public static void openUserCenter(Context context, CommUser user) {
        new AlertDialog.Builder(context).setTitle(user.name).setMessage(user.id).show();
    }
}
