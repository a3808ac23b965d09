/*
 * Opens InstruccionesActivity with each how-to key and checks that the title and explanation views
 * show that page, and that without any extra both views keep the layout's empty text.
 */
package com.quanovik.soundbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstruccionesActivityTest {

	static InstruccionesActivity open(Intent intent) {
		return Robolectric.buildActivity(InstruccionesActivity.class, intent).setup().get();
	}

	static String text(InstruccionesActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePageForEachKey() {
		// Each entry holds the key sent as "clave", the name expected in upper case in the title,
		// and a phrase the explanation must contain.
		String[][] pages = {{"android", "ANDROID", "press on the button APPLY"},
				{"facebook", "FACEBOOK", "open Facebook app"}, {"whatsapp", "WHATSAPP", "open Whatsapp"}};
		for (String[] page : pages) {
			InstruccionesActivity activity = open(new Intent(RuntimeEnvironment.getApplication(),
					InstruccionesActivity.class).putExtra("clave", page[0]));
			assertEquals("HOW TO USE THE SOUNDS WITH " + page[1] + " NOTIFICATIONS", text(activity, R.id.tituloIns));
			assertTrue(text(activity, R.id.explicacionIns).contains(page[2]));
		}
	}

	@Test
	public void withoutExtrasKeepsTheLayoutText() {
		InstruccionesActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), InstruccionesActivity.class));
		// With no "clave" extra nothing is written to the views, so both stay empty.
		assertEquals("", text(activity, R.id.tituloIns));
		assertEquals("", text(activity, R.id.explicacionIns));
	}
}
