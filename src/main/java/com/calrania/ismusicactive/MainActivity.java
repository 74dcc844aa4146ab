/*
 * Logs once, when the activity is created, whether the audio manager reports music playback as
 * currently active, under the tag "TEST AUDIO".
 */
package com.calrania.ismusicactive;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		Log.d("TEST AUDIO", "active: " + audioManager.isMusicActive());
	}
}
