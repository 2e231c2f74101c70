package com.evneria.app.lasersword.activities;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evneria.app.lasersword.R;
import com.evneria.app.lasersword.util.Prefs;

/**
 * The sword screen, opened by the settings screen's Start button. It shows the hilt and blade
 * over the chosen background (an image or the camera preview) and its brightness overlay, plays
 * the chosen sounds at the chosen volume, swings with the phone's motion, vibrates and lights the
 * flashlight as the settings say.
 */
public class LightsaberActivity extends BaseActivity implements SensorEventListener {

	// Indexed by the stored sound choice; choice 0 means no sound.
	private static final int[] START_SOUNDS = {0, R.raw.start01, R.raw.start02, R.raw.start03, R.raw.start04, R.raw.start05};
	private static final int[] IDLE_SOUNDS = {0, R.raw.idle01, R.raw.idle02, R.raw.idle03, R.raw.idle04, R.raw.idle05};
	private static final int[] SWING_SOUNDS = {0, R.raw.swing01_01, R.raw.swing02_01, R.raw.swing03_01, R.raw.swing04_01, R.raw.swing05_01};
	private static final int[] OFF_SOUNDS = {0, R.raw.off01, R.raw.off02, R.raw.off03, R.raw.off04, R.raw.off05};

	private final Handler handler = new Handler();
	private SoundPool soundPool;
	private float volume;
	/** Sample ids in soundPool; 0 when the sound's choice is none. */
	private int startSample, idleSample, swingSample, offSample;
	private int idleStream;
	/** The idle hum starts once the start sound has played. */
	private long startDuration;

	private SensorManager sensorManager;
	/** A reading whose magnitude, less gravity, exceeds this many m/s² is a swing. */
	private float swingThreshold;
	private boolean vibration;
	private boolean flashlight;
	private boolean transparentBackground;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lightsaber);

		// Background: the camera preview, or the chosen image
		transparentBackground = Prefs.getBoolean(this, "transparent_background", true);
		if (transparentBackground) {
			SurfaceView surfaceView = findViewById(R.id.surfaceView);
			surfaceView.setVisibility(View.VISIBLE);
			surfaceView.getHolder().addCallback(this);
			surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		} else {
			findViewById(R.id.layoutLightsaber).setBackgroundResource(Prefs.getInt(this, "background", R.drawable.background01));
		}
		// Brightness overlay; 0 (Color.TRANSPARENT) is the neutral setting
		int brightness = Prefs.getInt(this, "background_brightness", Color.TRANSPARENT);
		View viewBrightness = findViewById(R.id.viewBrightness);
		if (brightness == Color.TRANSPARENT) {
			viewBrightness.setVisibility(View.GONE);
		} else {
			viewBrightness.setBackgroundColor(brightness);
		}
		// The sword
		findViewById(R.id.viewHilt).setBackgroundResource(Prefs.getInt(this, "hilt", R.drawable.hilt01));
		findViewById(R.id.viewBlade).setBackgroundResource(Prefs.getInt(this, "color_resource", R.drawable.color_1));

		// Other settings
		vibration = Prefs.getBoolean(this, "vibration", true);
		flashlight = Prefs.getBoolean(this, "flashlight", true);
		swingThreshold = (4000 - Prefs.getInt(this, "sensitivity", 1950)) / 200f;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// Sounds
		volume = Prefs.getInt(this, "sound_volume", 100) / 100f;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(final SoundPool soundPool, int sampleId, int status) {
				if (sampleId == startSample) {
					soundPool.play(startSample, volume, volume, 1, 0, 1f);
				} else if (sampleId == idleSample) {
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							idleStream = soundPool.play(idleSample, volume, volume, 1, -1, 1f);
						}
					}, startDuration);
				}
			}
		});
		int startChoice = Prefs.getInt(this, "sound_start", 1);
		startDuration = startChoice == 0 ? 0 : getSoundDuration(START_SOUNDS[startChoice]);
		startSample = loadSound(START_SOUNDS, startChoice);
		idleSample = loadSound(IDLE_SOUNDS, Prefs.getInt(this, "sound_during", 1));
		swingSample = loadSound(SWING_SOUNDS, Prefs.getInt(this, "sound_shot", 1));
		offSample = loadSound(OFF_SOUNDS, Prefs.getInt(this, "sound_stop", 1));
	}

	private int loadSound(int[] sounds, int choice) {
		return choice == 0 ? 0 : soundPool.load(this, sounds[choice], 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		// With the camera preview as background the camera opens with the surface instead.
		if (flashlight && !transparentBackground) {
			camera = Camera.open();
			lightTorch();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		if (flashlight) {
			lightTorch();
		}
	}

	private void lightTorch() {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
			camera.startPreview();
		}
	}

	/**
	 * The listener is removed, and the camera (with its torch) released by BaseActivity.
	 */
	@Override
	protected void onPause() {
		sensorManager.unregisterListener(this);
		super.onPause();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		if (force > swingThreshold) {
			if (swingSample != 0) {
				soundPool.play(swingSample, volume, volume, 1, 0, 1f);
			}
			if (vibration) {
				((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// Do nothing
	}

	/**
	 * Stops the hum, plays the off sound and closes the screen once it has played.
	 */
	@Override
	public void onBackPressed() {
		handler.removeCallbacksAndMessages(null);
		soundPool.stop(idleStream);
		long offDuration = 0;
		if (offSample != 0) {
			soundPool.play(offSample, volume, volume, 1, 0, 1f);
			offDuration = getSoundDuration(OFF_SOUNDS[Prefs.getInt(this, "sound_stop", 1)]);
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, offDuration);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		soundPool.release();
	}
}
