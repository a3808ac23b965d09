/*
 * Drives ApplySoundActivity under Robolectric by starting it with a "clave" extra, then checks
 * what it plays, how its Play, Back and Apply buttons act, and what Apply leaves on disk and in
 * the media store. open builds and sets up the activity, apply also clicks Apply and requires the
 * activity to finish, and assertApplied builds on apply to check the toast, the copied bytes, the
 * media store rows and the default notification URI. assertApplied queries the media store, so its
 * caller registers the MediaProvider stub first.
 */
package com.quanovik.soundbank;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplySoundActivityTest {

	/**
	 * With every sound reported as 400 ms long, idling the looper for 500 ms is enough for
	 * playback to reach PLAYBACK_COMPLETED.
	 */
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
		// The player is already STARTED right after setup, so opening the screen plays the chosen
		// sound without any click.
		assertEquals(R.raw.cat, shadowOf(activity.mp).getSourceResId());
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(State.PLAYBACK_COMPLETED, shadowOf(activity.mp).getState());
		activity.findViewById(R.id.botonPlay).performClick();
		assertEquals(State.STARTED, shadowOf(activity.mp).getState());
	}

	@Test
	public void unknownKeyPlaysRetro() {
		// A key with no matching raw resource falls back to the retro sound.
		assertEquals(R.raw.retro, shadowOf(open("nothing").mp).getSourceResId());
	}

	@Test
	public void backFinishes() {
		ApplySoundActivity activity = open("coin");
		activity.findViewById(R.id.botonBack).performClick();
		assertTrue(activity.isFinishing());
	}

	static ApplySoundActivity apply(String clave) {
		ApplySoundActivity activity = open(clave);
		activity.findViewById(R.id.botonApply).performClick();
		assertTrue(activity.isFinishing());
		return activity;
	}

	static void assertApplied(String clave, int sound) throws Exception {
		ApplySoundActivity activity = apply(clave);
		assertEquals("Notification sound applied", ShadowToast.getTextOfLatestToast());
		// Apply copies the raw sound to this fixed path under external storage, so the bytes must
		// match the resource exactly.
		File file = new File(Environment.getExternalStorageDirectory(), "media/audio/notifications/notificationsound.ogg");
		assertArrayEquals(activity.getResources().openRawResource(sound).readAllBytes(), Files.readAllBytes(file.toPath()));

		// The media store's content URI for the file, as the host gives it.
		Uri audio = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		try (Cursor rows = activity.getContentResolver().query(audio,
				new String[] {"_id", "title", "mime_type", "is_notification"}, null, null, "_id")) {
			// Two rows: the unrelated song and a single entry for the applied sound, so a second
			// apply must replace the earlier entry rather than add a third row.
			assertEquals(2, rows.getCount());
			rows.moveToFirst();
			// Sorting by _id puts the song first, since it was inserted before any apply.
			assertEquals("song", rows.getString(1));
			rows.moveToNext();
			assertEquals("notificationsound", rows.getString(1));
			assertEquals("audio/ogg", rows.getString(2));
			assertEquals(1, rows.getInt(3));
			// The default notification sound must point at the app's own row, the content URI with
			// that row's _id appended.
			assertEquals(ContentUris.withAppendedId(audio, rows.getLong(0)),
					RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
		}
	}

	@Test
	public void applyReplacesOnlyItsOwnEntryAndMakesItTheDefault() throws Exception {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		ContentValues song = new ContentValues();
		// The song has a different path and title, so it must survive both applies untouched.
		song.put(MediaStore.MediaColumns.DATA, "/sdcard/Music/song.ogg");
		song.put(MediaStore.MediaColumns.TITLE, "song");
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);

		assertApplied("cat", R.raw.cat);
		// Applying a second sound right after the first checks the replacement case: count stays 2
		// and the row now holds coin.
		assertApplied("coin", R.raw.coin);
	}

	@Test
	public void applyFailsWhereTheFolderCannotBeMade() throws Exception {
		// A plain file named "media" takes the place where the folder must go, so creating
		// media/audio/notifications fails; assertTrue also proves the file did not exist before.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "media").createNewFile());
		ApplySoundActivity activity = apply("cat");
		assertEquals("Error appling notification sound", ShadowToast.getTextOfLatestToast());
		// On failure no default notification sound is set.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION));
	}
}
