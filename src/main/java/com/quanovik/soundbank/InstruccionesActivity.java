/*
 * Shows a help screen whose title and body depend on the "clave" string passed by the previous
 * activity. onCreate looks up the two TextViews first, then fills both according to one of three
 * fixed keys. When no extras arrive, the placeholder matches none of them, so the layout's own
 * text stays.
 */
package com.quanovik.soundbank;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

public class InstruccionesActivity extends Activity {
	
	Bitmap bitmap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intrucciones);
		
		//Cogemos los TextView
		TextView tit = (TextView) findViewById(R.id.tituloIns);
		TextView cont = (TextView) findViewById(R.id.explicacionIns);
		
		//Recibimos el dato del anterior Activity
		Bundle extras = getIntent().getExtras();
		String recibo = "nah";
		if (extras != null) {
		recibo = extras.getString("clave");
		}
		
		//Cargamos las instrucciones correspondientes
		if(recibo.equals("android")){
			tit.setText("HOW TO USE THE SOUNDS WITH ANDROID NOTIFICATIONS");
			cont.setText("\nTo use a sound as the standard notification in Android you just have to press on "
					+ "the button APPLY in the screen where the sound is played. That sound will be stored in the system"
					+ " as the new notification sound.");
		}
		else if(recibo.equals("facebook")){
			tit.setText("HOW TO USE THE SOUNDS WITH FACEBOOK NOTIFICATIONS");
			// The steps refer to 'notificationsound', the TITLE value that the apply step of the
			// sound screen writes to MediaStore.
			cont.setText("\nTo use a sound as the notification sound in Facebook you have to do the following:\n\n"
					+ "If you haven't changed Facebook notification sound manually before, you are using Android default "
					+ "notification sound, so you just have to select the sound you want and press on the APPLY button in "
					+ "the screen where the sound is played.\n\nIf you have changed the Facebook notification sound before "
					+ "you have to apply the sound you want as explained and then open Facebook app, press on your smartphone's"
					+ " Menu Button and select SETTINGS. After that press on NOTIFICATION RINGTONE, select 'notificationsound' "
					+ "and press on OK.");
		}
		else if(recibo.equals("whatsapp")){
			// As with the previous key, these steps rely on the sound first being applied as the
			// Android default.
			tit.setText("HOW TO USE THE SOUNDS WITH WHATSAPP NOTIFICATIONS");
			cont.setText("\nTo use a sound as the notification sound in Whatsapp you have to apply the sound you"
					+ " want as an Android Notification. Then open Whatsapp and press on your smartphone's Menu Button."
					+ " Select SETTINGS and then NOTIFICATIONS. There you have to press on NOTIFICATION TONE and there"
					+ " select 'notificationsound'. To finish just click on OK.");
		}
	}
	
}
