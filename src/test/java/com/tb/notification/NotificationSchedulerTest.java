/*
 * Checks NotificationScheduler, which the game's script creates and init()s inside the Unity
 * activity, or which the system opens as an activity by itself. Each notification becomes an
 * AlarmManager alarm whose PendingIntent has request code 4000 + id and carries alarm_id and the
 * status, title and content texts. alarms() renders each scheduled alarm as one string, so a whole
 * schedule compares in a single assertEquals. Firing an alarm's PendingIntent and idling the
 * looper lets NotificationReceiver post what the user would see.
 */
package com.tb.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mopub.unity.KeepAppOn;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSchedulerTest {

    /**
     * A fixed trigger time, so the expected strings can be written out exactly.
     */
    private static final long TIME = 1_900_000_000_000L;

    /** The scheduler as the game's script makes it, inside the running Unity activity. */
    private static NotificationScheduler scheduler() {
        // This must run before init, because it makes KeepAppOn UnityPlayer.currentActivity, the
        // context the scheduler then works in.
        Robolectric.buildActivity(KeepAppOn.class).setup();
        NotificationScheduler scheduler = new NotificationScheduler();
        scheduler.init();
        return scheduler;
    }

    /** Each alarm as "requestCode alarm_id status/title/content at time every interval". */
    private static List<String> alarms(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(am).getScheduledAlarms().stream().map(a -> {
            Intent i = shadowOf(a.operation).getSavedIntent();
            return shadowOf(a.operation).getRequestCode() + " " + i.getIntExtra("alarm_id", -1) + " " + i.getStringExtra("alarm_status")
                    + "/" + i.getStringExtra("alarm_title") + "/" + i.getStringExtra("alarm_content") + " at " + a.triggerAtTime + " every " + a.interval;
        }).sorted().collect(Collectors.toList());
    }

    private static NotificationManager notifications() {
        return (NotificationManager) UnityPlayer.currentActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void openedAsAnActivitySchedulesAlarmZeroForNow() {
        // The field is static and may still hold an earlier test's activity, so clearing it makes
        // the scheduler run with no Unity activity.
        UnityPlayer.currentActivity = null;
        long before = System.currentTimeMillis();
        NotificationScheduler scheduler = Robolectric.buildActivity(NotificationScheduler.class).setup().get();

        long at = shadowOf((AlarmManager) scheduler.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
        // The trigger time is taken while the activity starts, so it must fall between the two
        // clock readings.
        assertTrue(before <= at && at <= System.currentTimeMillis());
        // Alarm 0 gets the texts status/title/content and interval 0, so it fires once.
        assertEquals(List.of("4000 0 status/title/content at " + at + " every 0"), alarms(scheduler));
    }

    @Test
    public void alarmsCarryTheirTextsOrTheDefaultsSetBeforeThem() {
        NotificationScheduler scheduler = scheduler();
        // This alarm is created before setDefaultStrings, so it keeps status/title/content; only
        // alarms created later without texts (6 here) take the new defaults.
        scheduler.createNotification(1, TIME);
        scheduler.setDefaultStrings("Come back", "Racing", "The track waits");
        scheduler.createNotification(5, TIME, "Race ready", "Your car", "is tuned");
        scheduler.createRepeatingNotification(6, TIME, AlarmManager.INTERVAL_HOUR);
        scheduler.createRepeatingNotification(7, TIME, AlarmManager.INTERVAL_DAY, "Daily", "Bonus", "Collect it");

        // The intervals come from the constants the alarms were given: INTERVAL_HOUR is 3600000 ms
        // and INTERVAL_DAY is 86400000 ms.
        assertEquals(List.of("4001 1 status/title/content at " + TIME + " every 0", "4005 5 Race ready/Your car/is tuned at " + TIME + " every 0",
                "4006 6 Come back/Racing/The track waits at " + TIME + " every 3600000",
                "4007 7 Daily/Bonus/Collect it at " + TIME + " every 86400000"), alarms(UnityPlayer.currentActivity));
    }

    @Test
    public void firedAlarmShowsItsTextsAndLaunchesTheGame() throws Exception {
        scheduler().createNotification(5, TIME, "Race ready", "Your car", "is tuned");
        AlarmManager am = (AlarmManager) UnityPlayer.currentActivity.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm also removes the alarm; sending its PendingIntent broadcasts to
        // NotificationReceiver, which runs once the looper idles.
        shadowOf(am).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(notifications()).getNotification(5);
        assertEquals("Race ready|Your car|is tuned", shown.tickerText + "|" + shown.extras.getString(Notification.EXTRA_TITLE)
                + "|" + shown.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the app's launch activity, which is KeepAppOn.
        assertEquals(KeepAppOn.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void clearCancelsOneAlarmAndClearAllTheFirstNAndTheShownNotifications() throws Exception {
        NotificationScheduler scheduler = scheduler();
        for (int id = 0; id < 4; id++) {
            scheduler.createNotification(id, TIME);
        }
        // Ids 0 to 3 become 0, 2 and 3.
        scheduler.clear(1);
        assertEquals(3, alarms(UnityPlayer.currentActivity).size());
        // createStandardIntent(0) gives alarm 0's broadcast PendingIntent; sending it posts
        // notification 0 without waiting for the alarm.
        scheduler.createStandardIntent(0).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications()).size());

        // Cancels alarms with ids below 3 (0 and 2; 1 is already gone) and, because of true, the
        // notification that is showing, which leaves only alarm 3.
        scheduler.clearAll(3, true);
        assertEquals(List.of("4003 3 status/title/content at " + TIME + " every 0"), alarms(UnityPlayer.currentActivity));
        assertEquals(0, shadowOf(notifications()).size());
    }
}
