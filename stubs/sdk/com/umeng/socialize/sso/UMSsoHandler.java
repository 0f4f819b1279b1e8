// Stand-in for the Umeng share SDK's single-sign-on handler (com.umeng.socialize.sso.UMSsoHandler),
// which cannot be had here: it takes an activity result forwarded by the app.
package com.umeng.socialize.sso;

import android.content.Intent;

public interface UMSsoHandler {
    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
