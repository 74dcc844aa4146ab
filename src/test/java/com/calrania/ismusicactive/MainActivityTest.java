/*
 * Checks that MainActivity, while it starts, asks AudioManager whether music is playing and logs
 * the answer under tag TEST AUDIO.
 */
package com.calrania.ismusicactive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void logsThatMusicIsActive() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // This must be set before setup, because the activity reads the value while it starts.
        shadowOf(audio).setIsMusicActive(true);

        Robolectric.buildActivity(MainActivity.class).setup();

        // The answer is the first TEST AUDIO entry, written as "active: " followed by the boolean.
        assertEquals("active: true", ShadowLog.getLogsForTag("TEST AUDIO").get(0).msg);
    }
}
