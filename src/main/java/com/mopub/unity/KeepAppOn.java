package com.mopub.unity;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.mopub.mobileads.NetworkStateReceiver;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class KeepAppOn extends UnityPlayerActivity
{
	static final String logTag  = "MoPubKeepAppOn";
	static PowerManager.WakeLock wl = null;
	static PowerManager pm = null;
	
	/**
	 * Does nothing while another app's task is on top.
	 */
	public static void acquire(){
		if(NetworkStateReceiver.isApplicationSentToBackground(UnityPlayer.currentActivity)){
			Log.i(logTag, "App is going to bg, aborting aquire wake lock");
			return;
		}
		// The work is posted to the UI thread, in the same way release is posted.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
		    public void run() {
		    	pm = (PowerManager) UnityPlayer.currentActivity.getSystemService(Context.POWER_SERVICE);
		    	// The screen is turned on at acquire and stays lit until release. It then stays on
		    	// briefly after release.
		    	// A lock still held from an earlier acquire is released before it is replaced.
		    	if (wl!=null && wl.isHeld()) wl.release();
		    	wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "KeepAppOn");
		    	wl.acquire();
		    	Log.i(logTag, "Wake lock acquired");
		    }
		});
	}
	public static void release(){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
		    public void run() {
		    	
		    	// Calling release before acquire, or calling it twice, does nothing.
		    	if (wl!=null && wl.isHeld()){
		    		wl.release();
		    		Log.i(logTag, "Wake lock released");
		    	}
		    	
		    	
		    }
		});
		    	
	}
	
}
