/*
 * Calls the game's Java plugins in one Robolectric session the way the Unity game would, printing
 * each result instead of asserting it. It covers the Swrve hand-off, the wake lock, scheduled and
 * fired notifications, network broadcasts, the Chartboost bridge's back handling, and the Main and
 * music-check activities. The first step must come before the rest, because setting up KeepAppOn
 * makes it UnityPlayer.currentActivity, the context that the scheduler and the broadcasts below
 * rely on.
 */
package com.alderix.and.fast_car_racing;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alderix.swrvebridge.UnityPlugin;
import com.mopub.mobileads.ChartboostBridge;
import com.mopub.unity.KeepAppOn;
import com.tb.hidenavigationbar.Main;
import com.tb.notification.NotificationScheduler;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

/** Plays the Unity game's part: mvn test -Dtest=UnityHostExample */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Sends every Log call from the plugins to the console, so their messages appear between
        // the numbered prints.
        ShadowLog.stream = System.out;
        // The extra campaign and the action are what the Swrve hand-off below prints, because
        // UnityPlugin passes on the intent this activity was started with.
        Robolectric.buildActivity(KeepAppOn.class, new Intent(Intent.ACTION_MAIN).putExtra("campaign", "spring")).setup();
        Context game = UnityPlayer.currentActivity;
        System.out.println("1. Unity activity: " + game);
        // As UnityPluginTest shows, each of these two calls hands the activity's intent to Swrve's
        // processIntent, so the log shows it twice.
        UnityPlugin.onCreate(null);
        UnityPlugin.onResume();

        KeepAppOn.acquire();
        // getLatestWakeLock returns the last lock created; KeepAppOnTest shows that acquire
        // creates none when another app's task is on top, and none is set here.
        System.out.println("2. wake lock held after acquire: " + ShadowPowerManager.getLatestWakeLock().isHeld());
        KeepAppOn.release();
        System.out.println("   after release: " + ShadowPowerManager.getLatestWakeLock().isHeld());

        NotificationScheduler scheduler = new NotificationScheduler();
        scheduler.init();
        // Defaults are set before any alarm here, so alarms 1 and 3 carry "Come back/Racing/The
        // track is waiting" and alarm 2 carries its own texts.
        scheduler.setDefaultStrings("Come back", "Racing", "The track is waiting");
        long now = System.currentTimeMillis();
        // Request codes become 4000 + id (4001, 4002, 4003); alarm 2 is due now and 1 and 3 in an
        // hour, and only 3 repeats, daily.
        scheduler.createNotification(1, now + AlarmManager.INTERVAL_HOUR);
        scheduler.createNotification(2, now, "Race ready", "Your car", "is tuned");
        scheduler.createRepeatingNotification(3, now + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_DAY);
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            System.out.println("3. alarm " + shadowOf(alarm.operation).getRequestCode() + " at " + alarm.triggerAtTime
                    + " every " + alarm.interval + " ms: " + shadowOf(alarm.operation).getSavedIntent().getExtras());
        }
        // peek returns the earliest alarm, number 2, and leaves it scheduled; sending its
        // PendingIntent broadcasts to NotificationReceiver.
        shadowOf(alarms).peekNextScheduledAlarm().operation.send();
        // The broadcast is only delivered when the main looper idles, so the notification exists
        // only after this line.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts under alarm_id, so alarm 2's notification has id 2.
        Notification shown = shadowOf(notifications).getNotification(2);
        System.out.println("   shown: " + shown.tickerText + " | " + shown.extras.getString(Notification.EXTRA_TITLE) + " | "
                + shown.extras.getString(Notification.EXTRA_TEXT) + ", opens " + shadowOf(shown.contentIntent).getSavedIntent().getComponent());
        scheduler.clear(1);
        // Alarm 2 was only peeked and is still scheduled, so alarms 2 and 3 remain after clear(1).
        System.out.println("   alarms after clear(1): " + shadowOf(alarms).getScheduledAlarms().size());
        scheduler.clearAll(true);
        System.out.println("   after clearAll(true): " + shadowOf(alarms).getScheduledAlarms().size()
                + " alarms, " + shadowOf(notifications).size() + " notifications");

        System.out.println("4. network changes");
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        // Both connectivity broadcasts are delivered here, and the receiver's messages to the game
        // appear in the log under tag Unity.
        shadowOf(Looper.getMainLooper()).idle();

        ChartboostBridge bridge = Robolectric.buildActivity(ChartboostBridge.class,
                new Intent().putExtra("location", "Garage").putExtra("adType", "rewardedVideo")).setup().get();
        // ChartboostBridgeTest shows that the first back only closes the shown ad and the second
        // one finishes the bridge.
        bridge.onBackPressed();
        System.out.println("5. bridge finishing after one back: " + bridge.isFinishing());
        bridge.onBackPressed();
        System.out.println("   after two: " + bridge.isFinishing());

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Idling lets the action bar create the options menu before the flags are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("6. Main system UI flags: 0x" + Integer.toHexString(main.getWindow().getDecorView().getSystemUiVisibility()));
        // MainActivity logs under TEST AUDIO whether music is active; nothing here sets it to
        // active.
        Robolectric.buildActivity(com.calrania.ismusicactive.MainActivity.class).setup();
    }
}
