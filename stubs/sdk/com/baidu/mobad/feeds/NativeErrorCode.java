// Stand-in for Baidu's native ad error code (com.baidu.mobad.feeds.NativeErrorCode), which cannot
// be had here.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
