/*
 * Checks CommunityManager's sign-in state after init. After CommunitySDK.logout, getCurrentUser is
 * null and getUid is empty. After LoginLauncher.start, a user with a non-empty id is current and
 * both getUid and getUserId return that id.
 */
package com.norvania.comic.community;

import com.norvania.comic.utils.LoginLauncher;
import com.umeng.comm.core.CommunitySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CommunityManagerTest {

    @Test
    public void signInThroughLoginLauncherGivesTheIdAndSignedOutGivesEmpty() {
        CommunityManager manager = CommunityManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // Logging out first keeps the signed-out checks from depending on a user left signed in by
        // another test.
        CommunitySDK.logout(RuntimeEnvironment.getApplication());
        assertNull(manager.getCurrentUser());
        assertEquals("", manager.getUid());

        LoginLauncher.start(RuntimeEnvironment.getApplication());
        String id = manager.getCurrentUser().id;
        assertFalse(id.isEmpty());
        assertEquals(id, manager.getUid());
        assertEquals(id, manager.getUserId());
    }
}
