// Stand-in for Baidu's loaded native ad (com.baidu.mobad.feeds.NativeResponse), which cannot be had
// here.
package com.baidu.mobad.feeds;

import android.view.View;

public interface NativeResponse {
    String getImageUrl();

    void handleClick(View view);
}
