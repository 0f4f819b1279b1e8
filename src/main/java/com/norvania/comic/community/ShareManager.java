package com.norvania.comic.community;

import com.umeng.socialize.sso.SsoConfig;

/**
 * Holds the Umeng share configuration, which knows the handlers waiting for activity results.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();
    private final SsoConfig config = new SsoConfig();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public SsoConfig getConfig() {
        return config;
    }
}
