// Stand-in for the Umeng share SDK's configuration that ShareManager.getConfig() returns, which
// cannot be had here. No share or sign-in here starts an activity for a result, so no request
// code has a handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    /**
     * The handler waiting for this request code's result, or null for a code it never started.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
