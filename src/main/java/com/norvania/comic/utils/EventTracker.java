package com.norvania.comic.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

/**
 * User action statistics, sent to TalkingData.
 */
public class EventTracker {

    public static void track(Context context, String event, String label) {
        TCAgent.onEvent(context, event, label);
    }
}
