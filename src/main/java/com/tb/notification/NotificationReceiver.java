/*
 * Turns a fired alarm broadcast into a status-bar notification built from the intent's alarm_*
 * extras. It posts the notification under alarm_id, so a later alarm with the same id replaces it,
 * and tapping it opens the app whose package is named in alarm_launch.
 */
package com.tb.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the notification of an alarm that NotificationScheduler set, under the alarm's id. Tapping it
 * launches the package named in alarm_launch.
 */
public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing alarm_id gives 0, so all such alarms share notification 0 and PendingIntent
		// request code 0.
		int id = intent.getIntExtra("alarm_id", 0);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(intent.getStringExtra("alarm_launch"));
		// Using id as the request code together with FLAG_UPDATE_CURRENT keeps one content
		// PendingIntent per id and refreshes its launch intent each time the alarm fires.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setTicker(intent.getStringExtra("alarm_status"))
				.setContentTitle(intent.getStringExtra("alarm_title"))
				.setContentText(intent.getStringExtra("alarm_content"))
				.setContentIntent(PendingIntent.getActivity(context, id, launch, PendingIntent.FLAG_UPDATE_CURRENT))
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(id, notification);
	}
}
