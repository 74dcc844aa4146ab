package com.alderix.swrvebridge;

import android.os.Bundle;
import android.util.Log;

import com.swrve.unity.gcm.MainActivity;
import com.unity3d.player.UnityPlayer;

/**
 * Forwards the current Unity activity's intent to Swrve's
 * MainActivity.processIntent on create and resume.
 */
public class UnityPlugin {
	/**
	 * Re route the call to the swrve library
	 */
	public static void onCreate(Bundle savedInstanceState) {
		Log.i("SwrveBridge", "onCreate");
		// Needs UnityPlayer.currentActivity to be set.
		MainActivity.processIntent(UnityPlayer.currentActivity.getApplicationContext(), UnityPlayer.currentActivity.getIntent());
	}
	
	public static void onResume() {
		Log.i("SwrveBridge", "onResume");
		// getIntent returns the launching intent unless setIntent replaced it, so resume may
		// process the same intent again.
		MainActivity.processIntent(UnityPlayer.currentActivity.getApplicationContext(), UnityPlayer.currentActivity.getIntent());
    }
}
