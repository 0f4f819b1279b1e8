// Stand-in for the Umeng community SDK's sign-in, which cannot be had here (no accounts or
// credentials exist). login signs one local account in at once; the user lives in memory.
package com.umeng.comm.core;

import android.content.Context;

import com.umeng.comm.core.beans.CommUser;

public class CommunitySDK {
    public interface LoginListener {
        void onComplete(CommUser user);
    }

    private static CommUser currentUser;

    public static void init(Context context) {
    }

    public static void login(Context context, LoginListener listener) {
        currentUser = new CommUser("10001", "本地用户");
        if (listener != null) {
            listener.onComplete(currentUser);
        }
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
}
