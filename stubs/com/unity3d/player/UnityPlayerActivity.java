/*
 * Stand-in for the Unity engine's UnityPlayerActivity: the activity the game runs in, which on
 * create makes itself UnityPlayer.currentActivity. No engine is started.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unity's version also creates and shows a UnityPlayer view.
		UnityPlayer.currentActivity = this;
	}
}
