/*
 * Stand-in for the Chartboost ad SDK: no ad service is reached. A show call logs the ad it would show
 * and keeps it as shown until a back press closes it.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static String shownAd;

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate " + activity.getClass().getName());
	}

	public static void onStart(Activity activity) {
		Log.i(TAG, "onStart " + activity.getClass().getName());
	}

	public static void showInterstitial(String location) {
		show("interstitial", location);
	}

	public static void showRewardedVideo(String location) {
		show("rewardedVideo", location);
	}

	private static void show(String adType, String location) {
		// This only logs and records the ad; the Chartboost SDK fetches and displays one.
		shownAd = adType + " at " + location;
		Log.i(TAG, "showing " + shownAd);
	}

	/** Closes the ad on screen and returns true; returns false when none is shown. */
	public static boolean onBackPressed() {
		if (shownAd == null) {
			return false;
		}
		Log.i(TAG, "closed " + shownAd);
		shownAd = null;
		return true;
	}
}
