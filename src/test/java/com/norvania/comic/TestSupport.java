package com.norvania.comic;

import android.os.Looper;

import com.norvania.comic.stubserver.StubApiServer;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the stand-in API server and waiting for its replies on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in API server once and points ApiClient at it; call before ApiClient is first used. */
    public static StubApiServer server() {
        return StubApiServer.shared();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
