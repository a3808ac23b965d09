package com.quanovik.soundbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class ApplySoundActivityTest {

	@Before
	public void setUp() {
		// The device tells the player how long each sound lasts.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
	}

	static ApplySoundActivity open(String clave) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplySoundActivity.class).putExtra("clave", clave);
		return Robolectric.buildActivity(ApplySoundActivity.class, intent).setup().get();
	}

	@Test
	public void playsTheChosenSoundAndReplaysItOnPlay() {
		ApplySoundActivity activity = open("cat");
		assertEquals(R.raw.cat, shadowOf(activity.mp).getSourceResId());
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(State.PLAYBACK_COMPLETED, shadowOf(activity.mp).getState());
		((Button) activity.findViewById(R.id.botonPlay)).performClick();
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
	}

	@Test
	public void unknownKeyPlaysRetro() {
		assertEquals(R.raw.retro, shadowOf(open("nothing").mp).getSourceResId());
	}

	@Test
	public void backFinishes() {
		ApplySoundActivity activity = open("coin");
		((Button) activity.findViewById(R.id.botonBack)).performClick();
		assertTrue(activity.isFinishing());
	}
}
