/*
 * Shows a native feed ad inside a list. loadAd asks the ad SDK for native ads. On success it picks
 * one response at random, inflates the ad content layout, loads the ad image through ImageLoader,
 * appends that view as a child, and forwards clicks on this whole view to the chosen response. On
 * failure it only logs the error code, so the view keeps whatever it already showed.
 */
package com.norvania.comic.views.widgets.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.norvania.comic.R;
import com.norvania.comic.utils.ImageLoader;
import com.norvania.comic.utils.LogUtil;

import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.item_insertion)
public class InsertionAdView extends FrameLayout {
    public InsertionAdView(Context context) {
        super(context);
        init();
    }

    public InsertionAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InsertionAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    public void loadAd() {
        // Nothing is added to this view until onNativeLoad runs.
        BaiduNative baiduNative = new BaiduNative(getContext(), "YOUR_AD_PLACE_ID",
                new BaiduNative.BaiduNativeNetworkListener() {

                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        LogUtil.e("InsertionAdView", "onNativeFail reason:" + errorCode.name());
                    }

                    @Override
                    public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                        // Show one randomly picked ad out of the loaded ones
                        NativeResponse adResponse = nativeResponseList.get(new Random().nextInt(nativeResponseList.size()));
                        // With four responses, nextInt(4) picks an index from 0 to 3. The layout
                        // is inflated with no parent and then added at full width and wrapped
                        // height.
                        View view = LayoutInflater.from(getContext())
                                .inflate(R.layout.view_ad_contentpage, null);
                        ImageView imageView = (ImageView) view.findViewById(R.id.adView);
                        ImageLoader.displayImage(adResponse.getImageUrl(), imageView);
                        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                        setOnAdClick(adResponse);
                    }
                });
        RequestParameters requestParameters = new RequestParameters.Builder().confirmDownloading(true).build();
        baiduNative.makeRequest(requestParameters);
    }

    /**
     * Each successful load replaces the previous click listener, so clicks go to the most recently
     * chosen ad. The SDK receives this whole view as the clicked view.
     */
    private void setOnAdClick(final NativeResponse adResponse) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adResponse.handleClick(InsertionAdView.this);
            }
        });
    }
}
