/*
 * Checks that UnityPlugin's onCreate and onResume each pass the Unity activity's launch intent to
 * Swrve's processIntent, which logs it under tag Swrve with the intent's action and extras.
 */
package com.alderix.swrvebridge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mopub.unity.KeepAppOn;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginTest {

    @Test
    public void createAndResumeHandOnTheUnityActivitysIntent() {
        Robolectric.buildActivity(KeepAppOn.class, new Intent("push.OPEN").putExtra("campaign", "7")).setup();

        UnityPlugin.onCreate(null);
        UnityPlugin.onResume();

        String processed = "processIntent push.OPEN Bundle[{campaign=7}]";
        // There is one entry per call, and both show the intent that KeepAppOn was started with:
        // action push.OPEN and extra campaign=7.
        assertEquals(List.of(processed, processed),
                ShadowLog.getLogsForTag("Swrve").stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}
