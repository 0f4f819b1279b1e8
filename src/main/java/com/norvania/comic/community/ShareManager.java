package com.norvania.comic.community;

import com.umeng.socialize.bean.SocializeConfig;

/**
 * Holds the Umeng share configuration, which knows the handlers waiting for activity results.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private final SocializeConfig config = new SocializeConfig();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public SocializeConfig getConfig() {
        return config;
    }
}
