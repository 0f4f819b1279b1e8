// Stand-in for the Umeng share SDK's configuration that ShareManager.getConfig() returns, which
// cannot be had here. No share or sign-in here starts an activity for a result, so no request
// code has a handler.
package com.umeng.socialize.sso;

public class SsoConfig {
    /**
     * The handler waiting for this request code's result, or null for a code it never started.
     */
    public e a(int requestCode) {
        return null;
    }
}
