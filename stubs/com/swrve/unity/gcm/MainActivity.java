/*
 * Stand-in for the Swrve push SDK's MainActivity: no push service is reached. processIntent logs the
 * action and extras of the intent it is handed.
 */
package com.swrve.unity.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MainActivity {
	public static void processIntent(Context context, Intent intent) {
		Log.i("Swrve", "processIntent " + intent.getAction() + " " + intent.getExtras());
	}
}
