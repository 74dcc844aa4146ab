/*
 * Schedules and cancels alarms that broadcast to NotificationReceiver with text extras for a
 * notification. init must run first: it picks the Unity activity as the context if one exists,
 * otherwise this activity, and caches the alarm and notification services and the package name to
 * launch. Each alarm id maps to a PendingIntent whose request code is BASE_ID plus the id.
 * Scheduling again with the same id replaces the earlier alarm, and cancelling rebuilds the same
 * PendingIntent to match it. Overloads without text use the default strings, which
 * setDefaultStrings can change.
 */
package com.tb.notification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.R;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class NotificationScheduler extends Activity {


	private final int BASE_ID = 4000; //when scheduling alarms do a base id so it doesn't override any others
	
	private Activity mainActivity;
	private NotificationManager nm;
	private AlarmManager am;
	private String packageToLaunch;	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.init();
		// Schedules alarm id 0 at the current time, so it fires almost at once with the default
		// texts.
		this.createNotification(0, Calendar.getInstance().getTimeInMillis());
		System.out.println("RAWR RAWR");
	}
	
	public void clear(int id){
		this.am.cancel(this.createStandardIntent(id));
	}
	
	/**
	 * Cancels only alarms with ids from 0 to numberOfNotifications - 1. The status bar is cleared
	 * separately, and only when the flag is set.
	 */
	public void clearAll(int numberOfNotifications, boolean clearAllNotificationsFromStatusBar){
		
		if(clearAllNotificationsFromStatusBar){
			this.nm.cancelAll();
		}
		
		for(int i = 0; i < numberOfNotifications; i++){
			this.am.cancel(this.createStandardIntent(i));
		}
	}
	
	public void clearAll(boolean clearAllNotificationsFromStatusBar){
		// Uses a count of 3, so only ids 0, 1 and 2 are cancelled.
		this.clearAll(3, clearAllNotificationsFromStatusBar);
	}
	
	PendingIntent createIntent(int id, String title, String status, String content){
		//create intent to launch
	    Intent intentToLaunch = new Intent(this.mainActivity, NotificationReceiver.class);
	    intentToLaunch.putExtra("alarm_status", status); //the text to fire off into the notification bar
	    intentToLaunch.putExtra("alarm_title", title); //the text to appear in drop down notification section
	    intentToLaunch.putExtra("alarm_content", content); //the text to appear in drop down notification section
	    intentToLaunch.putExtra("alarm_launch", this.packageToLaunch); //the package to launch once the notification is clicked on
	    intentToLaunch.putExtra("alarm_id", id); //the identifier of the alarm
	
	    // Example: id 2 gives request code 4002. FLAG_UPDATE_CURRENT keeps an existing
	    // PendingIntent for that code and overwrites its extras with these texts.
	    return PendingIntent.getBroadcast(this.mainActivity, BASE_ID + id, intentToLaunch, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	}
	
	public void createNotification(int id, long epochTime){
		
		PendingIntent pi  = this.createStandardIntent(id);
		
		this.am.set(AlarmManager.RTC_WAKEUP, epochTime, pi);
	}
	
	public void createNotification(int id, long epochTime, String status, String title, String content){
		
		PendingIntent pi  = this.createIntent(id, title, status, content);

		this.am.set(AlarmManager.RTC_WAKEUP, epochTime, pi);
	}
	
	public void createRepeatingNotification(int id, long epochTimeOfFirstFire, long delayInterval){
		
		PendingIntent pi  = this.createStandardIntent(id);

		// Repeats every delayInterval milliseconds from the first fire time until the alarm is
		// cleared.
		this.am.setRepeating(AlarmManager.RTC_WAKEUP, epochTimeOfFirstFire, delayInterval, pi);
	}
	
	public void createRepeatingNotification(int id, long epochTimeOfFirstFire, long delayInterval, String status, String title, String content){
		
		PendingIntent pi  = this.createIntent(id, title, status, content);

		this.am.setRepeating(AlarmManager.RTC_WAKEUP, epochTimeOfFirstFire, delayInterval, pi);
	}
	
	
	
	
	PendingIntent createStandardIntent(int id){
		// Reads the default fields at call time, so strings set later apply to alarms scheduled
		// after that.
		return this.createIntent(id, defaultTitle, this.defaultStatus, this.defaultContent);
	}
	    
	private String defaultStatus = "status";
	private String defaultTitle = "title";
	private String defaultContent = "content";
	
	public void setDefaultStrings(String status, String title, String content){
		this.defaultStatus = status;
		this.defaultTitle = title;
		this.defaultContent = content;
	}
	
	
	public void init(){ //uses the Unity activity when available, otherwise this activity

		try{
			if(UnityPlayer.currentActivity != null){
				this.mainActivity = UnityPlayer.currentActivity;
			}else{
				this.mainActivity = this;
			}
		}catch(Exception e){
			this.mainActivity = this;
		}
		this.packageToLaunch = this.mainActivity.getApplicationContext().getPackageName();
		this.am = (AlarmManager)this.mainActivity.getSystemService(ALARM_SERVICE);	
		this.nm = (NotificationManager) this.mainActivity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

}
