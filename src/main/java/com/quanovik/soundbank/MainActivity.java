package com.quanovik.soundbank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Start screen: one button for each sound, which opens its ApplySoundActivity, and one for each
 * how-to page, which opens InstruccionesActivity.
 */
public class MainActivity extends Activity {
	
	/**
	 * Each id's resource entry name is sent as the sound key, so a layout id must match its
	 * sound's key (R.id.horse sends "horse").
	 */
	int[] sonidos = {R.id.bird, R.id.camera, R.id.cash, R.id.cat, R.id.clown, R.id.coin, R.id.cuco,
			R.id.drum, R.id.guitar, R.id.horn, R.id.horse, R.id.laser, R.id.latigo, R.id.quack, R.id.r2d2,
			R.id.retro, R.id.rex, R.id.rupee, R.id.ship, R.id.shotgun, R.id.slot, R.id.woodpecker};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.main);
		
		//Iniciamos los botones de sonido: el nombre de cada id es la clave del sonido
		View.OnClickListener sonido = new View.OnClickListener(){
			public void onClick(View v)
			{
				abrir(ApplySoundActivity.class, getResources().getResourceEntryName(v.getId()));
			}
		};
		for (int id : sonidos) {
			// Every listed id must be a Button in R.layout.main; a missing one gives null and the
			// next line throws.
			Button boton = (Button) findViewById(id);
			boton.setOnClickListener(sonido);
		}
		
		//Iniciamos los botones de instrucciones
		instrucciones(R.id.howtoandroid, "android");
		instrucciones(R.id.howtofacebook, "facebook");
		instrucciones(R.id.howtowhatsapp, "whatsapp");
	}
	
	void instrucciones(int id, final String clave) {
		Button boton = (Button) findViewById(id);
		boton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				abrir(InstruccionesActivity.class, clave);
			}
		});
	}
	
	//Enviamos la clave al siguiente Activity
	void abrir(Class<?> activity, String clave) {
		Intent intent = new Intent(MainActivity.this, activity);
		// Tests open both target activities with this same extra name, "clave".
		intent.putExtra("clave", clave);
		startActivity(intent);
	}
	
}
