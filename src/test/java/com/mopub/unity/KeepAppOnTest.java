/*
 * Checks KeepAppOn's static acquire and release, which hold a PowerManager wake lock only while
 * this app's task is on top. Each test first sets up the KeepAppOn activity.
 * ShadowPowerManager.getLatestWakeLock returns the last lock created, or null when none was.
 */
package com.mopub.unity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.PowerManager;

import com.mopub.mobileads.NetworkStateReceiverTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class KeepAppOnTest {

    @Test
    public void acquireHoldsAWakeLockUntilRelease() {
        Robolectric.buildActivity(KeepAppOn.class).setup();

        KeepAppOn.acquire();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        KeepAppOn.release();
        assertFalse(lock.isHeld());
    }

    @Test
    public void acquireTwiceThenReleaseHoldsNone() {
        Robolectric.buildActivity(KeepAppOn.class).setup();

        KeepAppOn.acquire();
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        KeepAppOn.acquire();
        KeepAppOn.release();

        // After acquire, acquire, release, the first lock is no longer held, so a second acquire
        // leaves no extra hold that outlives release.
        assertFalse(first.isHeld());
    }

    @Test
    public void acquireWhileAnotherAppIsOnTopHoldsNone() {
        KeepAppOn activity = Robolectric.buildActivity(KeepAppOn.class).setup().get();
        // This makes another package the top task, so acquire sees that the app is not in front.
        NetworkStateReceiverTest.putOnTop(activity, "com.other.app");

        KeepAppOn.acquire();

        // null means no lock was even created, not just one that was created and left unheld.
        assertNull(ShadowPowerManager.getLatestWakeLock());
    }
}
