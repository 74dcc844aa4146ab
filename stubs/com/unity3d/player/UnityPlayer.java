/*
 * Stand-in for the Unity engine's UnityPlayer, which the game brings at run time: the activity the
 * game runs in, and messages to the game's objects, which are logged here.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// This only logs; Unity calls methodName on the named GameObject.
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
