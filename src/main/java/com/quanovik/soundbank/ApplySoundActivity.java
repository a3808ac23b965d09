/*
 * Plays the sound chosen on the previous screen and lets the user replay it, go back, or make it
 * the device's default notification sound. onCreate maps the incoming "clave" string to a raw
 * resource id kept in valorR, starts a MediaPlayer on it at once, and wires up three buttons. The
 * apply button reads the same valorR, copies that resource to a fixed file on external storage,
 * registers the file in MediaStore and points the notification default at the new entry. The
 * player created in onCreate is released in onDestroy.
 */
package com.quanovik.soundbank;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ApplySoundActivity extends Activity {

	/**
	 * Created once in onCreate and shared by the play button and onDestroy.
	 */
	MediaPlayer mp;
	Bitmap bitmap;
	/**
	 * Raw resource id of the selected sound, set in onCreate before any button can read it.
	 */
	int valorR = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound);
		
		//Recibimos el dato del anterior Activity
		Bundle extras = getIntent().getExtras();
		// Placeholder used when no extras arrive; it matches no key below, so the final else picks
		// retro.
		String recibo = "nah";
		if (extras != null) {
		recibo = extras.getString("clave");
		}
		
		//Transladamos el String a un integer Identificador
		if (recibo.equals("bird")){
			this.valorR = R.raw.bird;
		}
		else if(recibo.equals("camera")){
			this.valorR = R.raw.camera;
		}
		else if(recibo.equals("cash")){
			this.valorR = R.raw.cash;
		}
		else if(recibo.equals("cat")){
			this.valorR = R.raw.cat;
		}
		else if(recibo.equals("clown")){
			this.valorR = R.raw.clown;
		}
		else if(recibo.equals("coin")){
			this.valorR = R.raw.coin;
		}
		else if(recibo.equals("cuco")){
			this.valorR= R.raw.cuco;
		}
		else if(recibo.equals("drum")){
			this.valorR = R.raw.drum;
		}
		else if(recibo.equals("guitar")){
			this.valorR = R.raw.guitar;
		}
		else if(recibo.equals("horn")){
			this.valorR = R.raw.horn;
		}
		else if(recibo.equals("horse")){
			this.valorR = R.raw.horse;
		}
		else if(recibo.equals("laser")){
			this.valorR = R.raw.laser;
		}
		else if(recibo.equals("latigo")){
			this.valorR = R.raw.latigo;
		}
		else if(recibo.equals("quack")){
			this.valorR = R.raw.quack;
		}
		else if(recibo.equals("r2d2")){
			this.valorR = R.raw.r2d2;
		}
		else if(recibo.equals("retro")){
			this.valorR = R.raw.retro;
		}
		else if(recibo.equals("rex")){
			this.valorR = R.raw.rex;
		}
		else if(recibo.equals("rupee")){
			this.valorR = R.raw.rupee;
		}
		else if(recibo.equals("ship")){
			this.valorR = R.raw.ship;
		}
		else if(recibo.equals("shotgun")){
			this.valorR = R.raw.shotgun;
		}
		else if(recibo.equals("slot")){
			this.valorR = R.raw.slot;
		}
		else if(recibo.equals("woodpecker")){
			this.valorR = R.raw.woodpecker;
		}
		else{
			// Any key not listed above, including the placeholder, falls back to the retro sound.
			this.valorR = R.raw.retro;
		}
		
		//reproducir el sonido con id específico
		mp = MediaPlayer.create(ApplySoundActivity.this, this.valorR);
		// Playback starts as soon as the screen opens, before any button is pressed.
		mp.start();
		
		//Iniciamos el botón Play
		Button botonPlay = (Button) findViewById(R.id.botonPlay);
		botonPlay.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Once playback has completed, start() plays the sound again from the beginning.
				mp.start();
			}
		});
		
		//Iniciamos el boton Aplicar
		Button botonApply = (Button) findViewById(R.id.botonApply);
		botonApply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
					File sdCard = Environment.getExternalStorageDirectory();
					// mkdirs creates any missing parent folders and simply returns false if the
					// folder already exists.
					final File dir = new File(sdCard.getAbsolutePath() + "/media/audio/notifications");
					dir.mkdirs();
					
					File fichero = new File(dir, "notificationsound.ogg");
					// The file name is fixed, so each apply truncates and overwrites the previous
					// copy.
					FileOutputStream out = new FileOutputStream(fichero);
					InputStream in = getResources().openRawResource(valorR);
					byte[] buff = new byte[1024];
					int read =0;
					try{
						// read returns -1 at end of stream, which ends the loop, and only the
						// bytes actually read are written.
						while ((read = in.read(buff))>0){
							out.write(buff, 0, read);
						}
					} finally {
						// Both streams are closed before MediaStore is touched, so the file is
						// complete when it is registered.
						in.close();
						out.close();
					}
					
					
					//Aquí añadimos todos los parámetros de notificación
					ContentValues values = new ContentValues();
					values.put(MediaStore.MediaColumns.DATA, fichero.getAbsolutePath());
					values.put(MediaStore.MediaColumns.TITLE, "notificationsound");
					values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
					values.put(MediaStore.Audio.Media.ARTIST, "sample-artist");
					values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
					values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
					values.put(MediaStore.Audio.Media.IS_ALARM, false);
					values.put(MediaStore.Audio.Media.IS_MUSIC, false);
					
					Uri uri = MediaStore.Audio.Media.getContentUriForPath(fichero.getAbsolutePath());
					// Removing any earlier row for the same path keeps a single MediaStore entry
					// for the file after repeated applies.
					getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] {fichero.getAbsolutePath()});
					
					Uri newUri = getContentResolver().insert(uri, values);
					// The URI returned by insert becomes the system-wide default notification
					// sound.
					RingtoneManager.setActualDefaultRingtoneUri(ApplySoundActivity.this, RingtoneManager.TYPE_NOTIFICATION, newUri);
					
					Toast.makeText(ApplySoundActivity.this, "Notification sound applied", Toast.LENGTH_SHORT).show();
					finish();
					
				}catch (Exception e){
					// A failure in copying, registering or setting the default also closes the
					// screen, after the error toast.
					Toast.makeText(ApplySoundActivity.this, "Error appling notification sound", Toast.LENGTH_SHORT).show();
					finish();
				}
				
			}
		});
		
		//Iniciamos el boton Atras
		Button botonBack = (Button) findViewById(R.id.botonBack);
		botonBack.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//Ejecutar el botón atras
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		// Frees the player's native resources when the activity goes away.
		mp.release();
		super.onDestroy();
	}
}
