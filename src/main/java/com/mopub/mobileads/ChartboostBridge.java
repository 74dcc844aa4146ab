/*
 * Activity that shows a Chartboost ad when it starts. It publishes itself in a static field,
 * starts the Chartboost session, reads a location and an ad type from the launching intent's
 * extras, and requests an interstitial or a rewarded video. Back presses go to Chartboost first.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.chartboost.sdk.Chartboost;

public class ChartboostBridge extends Activity
{
	public static ChartboostBridge instance;
	
	public void close(){
		finish();
	}
	
	@Override
	public void onBackPressed(){
		Log.i("MoPubChartboost", "Back pressed");
		if(!Chartboost.onBackPressed()){
			super.onBackPressed();
			// The activity finishes only when Chartboost did not consume the back press.
			close();
		}
	}
	
	@Override
	protected void onStart()
	{		
		super.onStart();
		ChartboostBridge.instance = this;
		Log.i("MoPubChartboost", "onStart called");
		Chartboost.onCreate(this);
		Chartboost.onStart(this);
		
		String location = "Default";
		String adType = "interstitial";
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			location = extras.getString("location");
			
			adType = extras.getString("adType");
		}
		else{
			Log.i("MoPubChartboost", "no extras for location in intent. Using default");
		}
		
		// Any adType other than these two strings only logs, so no ad is requested.
		if(adType.equals("interstitial")){
			Chartboost.showInterstitial(location);
		} else if (adType.equals("rewardedVideo")){
			Chartboost.showRewardedVideo(location);
		} else {
			Log.i("MoPubChartboost", "Chartboost received bad configuration");
		}
	}
}
