/*
 * Broadcast receiver that turns connectivity broadcasts into a message for the Unity object
 * "MoPubManager": "true" when the attached network info says connected, "false" otherwise.
 * Broadcasts that arrive while another package's activity is on top are dropped. The static
 * background check is also called from other classes as a foreground test.
 */
package com.mopub.mobileads;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Looks only at the single most recent task, and an empty task list counts as foreground. The
     * method returns true only when the known top activity belongs to a different package.
     */
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Log.d("MoPub", "Network connectivity change");
        boolean isAppInBackground = isApplicationSentToBackground(context);
        Log.d("MoPub", "Is app running in background ? = "+isAppInBackground);
        if (isAppInBackground){
            Log.d("MoPub", "Ignoring connection reciever change");
            return;
        }
        // A broadcast with no extras produces no message at all.
        if (intent.getExtras() != null) {
            NetworkInfo ni = (NetworkInfo) intent.getExtras()
                    .get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A missing network info, or any state other than CONNECTED, falls through to the
            // branches that send "false".
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
                Log.i("MoPub", "Network " + ni.getTypeName() + " connected");
                UnityPlayer.UnitySendMessage("MoPubManager", "onNetworkStateChanged", "true");
            } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
                Log.d("MoPub", "There's no network connectivity");
                UnityPlayer.UnitySendMessage("MoPubManager", "onNetworkStateChanged", "false");
            }else {
                Log.d("MoPub", "There's no network connectivity");
                UnityPlayer.UnitySendMessage("MoPubManager", "onNetworkStateChanged", "false");
            }
        }
    }
}
