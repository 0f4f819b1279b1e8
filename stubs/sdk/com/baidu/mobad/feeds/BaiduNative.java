// Stand-in for Baidu's native ad loader (com.baidu.mobad.feeds.BaiduNative), which cannot be had
// here. With a network connection a request is filled with one ad showing the app's own
// drumbeating_pic; without one it fails with LOAD_AD_FAILED. The answer comes on the main thread.
// A tap on the ad is only logged (tag BaiduNative): there is no advertiser to go to.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.Collections;

public class BaiduNative {
    public interface BaiduNativeNetworkListener {
        void onNativeFail(NativeErrorCode errorCode);

        void onNativeLoad(java.util.List<NativeResponse> nativeResponseList);
    }

    private final Context context;
    private final BaiduNativeNetworkListener listener;

    public BaiduNative(Context context, String adPlaceId, BaiduNativeNetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void makeRequest(RequestParameters parameters) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean filled = info != null && info.isConnected();
        final String imageUrl = "android.resource://" + context.getPackageName() + "/drawable/drumbeating_pic";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!filled) {
                    listener.onNativeFail(NativeErrorCode.LOAD_AD_FAILED);
                    return;
                }
                NativeResponse ad = new NativeResponse() {
                    @Override
                    public String getImageUrl() {
                        return imageUrl;
                    }

                    @Override
                    public void handleClick(View view) {
                        Log.i("BaiduNative", "click " + imageUrl);
                    }
                };
                listener.onNativeLoad(Collections.singletonList(ad));
            }
        });
    }
}
