package com.norvania.comic;

import com.bumptech.glide.Glide;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Method;

/**
 * Gives each test a fresh Glide. Glide is a static singleton, but Robolectric drops the main
 * looper's pending messages after each test, so a load still in flight then never finishes and a
 * later test's load of the same picture at the same size joins it and waits forever. Glide's own
 * package-private tearDown drops the instance, and the next Glide.get builds one afresh.
 */
public class GlideReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
