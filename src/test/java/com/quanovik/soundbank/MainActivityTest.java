/*
 * Launches the app the way the launcher would, from the manifest's launcher intent, then clicks
 * one sound button and one how-to button and follows each started intent into its activity. This
 * checks the whole path from the start screen: the target class, the "clave" extra, and that the
 * target activity uses that key.
 */
package com.quanovik.soundbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app from the manifest's launcher entry: `mvn test -Dtest=MainActivityTest`. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensASoundAndAHowToPage() throws Exception {
		// The sound screen starts playback on setup, so the player needs a reported duration
		// before that activity is built.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quanovik.soundbank");
		// The class comes from the manifest entry by reflection, so the test reaches whatever
		// activity is marked as launcher instead of naming one.
		Activity main = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

		main.findViewById(R.id.horse).performClick();
		// Each call takes the oldest started intent off the queue, so the call after the how-to
		// click returns only that intent.
		Intent sound = shadowOf(main).getNextStartedActivity();
		assertEquals(ApplySoundActivity.class.getName(), sound.getComponent().getClassName());
		// The key is the resource entry name of the clicked button's id, here "horse".
		assertEquals("horse", sound.getStringExtra("clave"));
		ApplySoundActivity apply = Robolectric.buildActivity(ApplySoundActivity.class, sound).setup().get();
		assertEquals(R.raw.horse, shadowOf(apply.mp).getSourceResId());

		main.findViewById(R.id.howtowhatsapp).performClick();
		Intent howTo = shadowOf(main).getNextStartedActivity();
		assertEquals(InstruccionesActivity.class.getName(), howTo.getComponent().getClassName());
		assertEquals("whatsapp", howTo.getStringExtra("clave"));
		InstruccionesActivity instrucciones = Robolectric.buildActivity(InstruccionesActivity.class, howTo).setup().get();
		assertEquals("HOW TO USE THE SOUNDS WITH WHATSAPP NOTIFICATIONS",
				((TextView) instrucciones.findViewById(R.id.tituloIns)).getText().toString());
	}
}
