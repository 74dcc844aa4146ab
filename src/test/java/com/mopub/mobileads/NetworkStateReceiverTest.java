/*
 * Drives the app's CONNECTIVITY_ACTION receiver with real broadcasts and reads what it forwards to
 * the game, which UnitySendMessage logs under tag Unity as "object.method(arg)". send returns the
 * whole log so far, so expected lists add up within a test. putOnTop fakes the foreground task
 * that decides whether anything is sent, and KeepAppOnTest reuses it.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> send(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric queues broadcast delivery on the main looper, so the receiver has run only
        // after idle.
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowLog keeps every entry from the test, so the list also holds messages from earlier
        // sends.
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private static Intent change(NetworkInfo.State state) {
        // Only the state varies between calls; the type is always WIFI and the network is always
        // marked available.
        return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
    }

    public static void putOnTop(Context context, String packageName) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Only the package part changes between tests; the class name is built from it.
        task.topActivity = new ComponentName(packageName, packageName + ".Top");
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // setTasks replaces the task list that ActivityManager reports, with this single task on
        // top.
        shadowOf(am).setTasks(List.of(task));
    }

    @Test
    public void connectedSendsTrueToMoPubManagerWhileThisAppIsOnTop() {
        putOnTop(app, app.getPackageName());
        assertEquals(List.of("MoPubManager.onNetworkStateChanged(true)"), send(change(NetworkInfo.State.CONNECTED)));
    }

    @Test
    public void anythingButConnectedSendsFalse() {
        assertEquals(List.of("MoPubManager.onNetworkStateChanged(false)"),
                send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true)));
        // The CONNECTING change adds a second false, so CONNECTING counts as not connected, the
        // same as EXTRA_NO_CONNECTIVITY.
        assertEquals(List.of("MoPubManager.onNetworkStateChanged(false)", "MoPubManager.onNetworkStateChanged(false)"),
                send(change(NetworkInfo.State.CONNECTING)));
    }

    @Test
    public void nothingIsSentWithoutExtrasOrWhileAnotherAppIsOnTop() {
        // A broadcast with neither extra makes the receiver send nothing.
        assertEquals(List.of(), send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));

        putOnTop(app, "com.other.app");
        assertEquals(List.of(), send(change(NetworkInfo.State.CONNECTED)));
    }
}
