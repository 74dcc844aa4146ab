/*
 * Checks that ChartboostBridge, an activity opened with the extras location and adType, shows the
 * matching Chartboost ad and handles back presses. Each test reads the Chartboost log, which
 * records lifecycle calls, shows and closes, so assertions compare those messages in order.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartboostBridgeTest {

    private static List<String> chartboostLog() {
        return ShadowLog.getLogsForTag("Chartboost").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * A null location leaves out both extras, which exercises the bridge's defaults.
     */
    private static ActivityController<ChartboostBridge> open(String location, String adType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartboostBridge.class);
        if (location != null) {
            intent.putExtra("location", location).putExtra("adType", adType);
        }
        // setup runs create, start and resume, so the ad is already shown when this returns; the
        // log order is onCreate, onStart, then the show.
        return Robolectric.buildActivity(ChartboostBridge.class, intent).setup();
    }

    @Test
    public void showsTheAdTypeAtTheIntentsLocation() {
        ChartboostBridge bridge = open("Garage", "rewardedVideo").get();

        // Creating the bridge stores it in the static instance field.
        assertEquals(bridge, ChartboostBridge.instance);
        assertEquals(List.of("onCreate " + ChartboostBridge.class.getName(),
                "onStart " + ChartboostBridge.class.getName(), "showing rewardedVideo at Garage"), chartboostLog());
    }

    @Test
    public void withoutExtrasShowsAnInterstitialAtDefault() {
        open(null, null);

        // With no extras the bridge falls back to an interstitial at location Default.
        assertTrue(chartboostLog().contains("showing interstitial at Default"));
    }

    @Test
    public void unknownAdTypeShowsNothing() {
        open("Garage", "banner");

        // banner matches no show call, so no "showing" entry is logged at all.
        assertFalse(chartboostLog().stream().anyMatch(m -> m.startsWith("showing")));
    }

    @Test
    public void firstBackClosesTheAdAndTheNextClosesTheBridge() {
        ChartboostBridge bridge = open("Garage", "interstitial").get();

        // Chartboost.onBackPressed takes the first back, closing the ad and returning true, so the
        // bridge stays open; with no ad left, the second back finishes it.
        bridge.onBackPressed();
        assertFalse(bridge.isFinishing());
        assertTrue(chartboostLog().contains("closed interstitial at Garage"));

        bridge.onBackPressed();
        assertTrue(bridge.isFinishing());
    }
}
