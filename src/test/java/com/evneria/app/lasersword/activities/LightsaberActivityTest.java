/*
 * Tests the sword screen under Robolectric. It checks that choices made on the settings screen
 * reach its views and sounds, that accelerometer readings above the sensitivity threshold play the
 * swing sound and vibrate, that sound choice 0 stays silent, that back plays the off sound before
 * closing, and how the torch follows the flashlight setting. A fake accelerometer is added to the
 * shadow SensorManager before any activity is built, because the screen registers for the default
 * accelerometer in onResume. Most tests use an image background, so no preview surface is
 * involved.
 */
package com.evneria.app.lasersword.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import com.evneria.app.lasersword.R;
import com.evneria.app.lasersword.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LightsaberActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	{
		// Runs as each test instance is constructed, before any screen registers for the default
		// accelerometer in onResume.
		shadowOf(sensorManager).addSensor(accelerometer);
	}

	private int drawableOf(View view) {
		// The resource id the background drawable was created from, so tests can compare it with
		// R.drawable ids.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private ShadowSoundPool soundPool(LightsaberActivity activity) {
		// Reads the private soundPool field by reflection to reach its shadow, which records loads
		// and playbacks by resource id.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	/** Sends one accelerometer reading whose magnitude, less gravity, is the given force. */
	private void swing(float force) {
		// All of the force lies on the z axis, so the magnitude is GRAVITY_EARTH + force and the
		// screen computes back the given force, up to float rounding.
		float[] values = {0, 0, SensorManager.GRAVITY_EARTH + force};
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
	}

	private ActivityController<LightsaberActivity> opened() {
		// With an image background the screen uses no surface, and with the flashlight on by
		// default onResume opens the camera for the torch directly.
		Prefs.putBoolean(app, "transparent_background", false);
		return Robolectric.buildActivity(LightsaberActivity.class).setup();
	}

	@Test
	public void startButtonOpensTheSwordWithTheChosenSettings() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// One tap each: next colour, next hilt, background from the camera to the first image, and
		// start sound 3.
		for (int id : new int[] {R.id.viewSwordColorRight, R.id.viewSwordHiltRight, R.id.viewChangeBackgroundRight, R.id.radioButton03}) {
			settings.findViewById(id).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		}
		((SeekBar) settings.findViewById(R.id.seekBarBrightness)).setProgress(25);
		((SeekBar) settings.findViewById(R.id.seekBarVolume)).setProgress(40);
		// The taps and seek bars have already stored the choices; the click only fires the intent
		// that is read back below.
		settings.findViewById(R.id.buttonStart).performClick();

		// Builds the sword screen from the intent that the Start button fired.
		LightsaberActivity sword = Robolectric.buildActivity(LightsaberActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals(R.drawable.color_2, drawableOf(sword.findViewById(R.id.viewBlade)));
		assertEquals(R.drawable.hilt02, drawableOf(sword.findViewById(R.id.viewHilt)));
		assertEquals(R.drawable.background01, drawableOf(sword.findViewById(R.id.layoutLightsaber)));
		// The image background leaves the camera surface hidden.
		assertEquals(View.GONE, sword.findViewById(R.id.surfaceView).getVisibility());
		View overlay = sword.findViewById(R.id.viewBrightness);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// Brightness progress 25 gives the same overlay colour that the settings test expects for
		// that progress.
		assertEquals(Color.parseColor("#25000000"), ((android.graphics.drawable.ColorDrawable) overlay.getBackground()).getColor());

		// Reporting the start sample as loaded fires the load listener, which plays it at once;
		// 0.5 is the stored volume of 50 (progress 40 plus ten) over 100.
		soundPool(sword).notifyResourceLoaded(R.raw.start03, true);
		assertEquals(0.5f, soundPool(sword).getResourcePlaybacks(R.raw.start03).get(0).leftVolume, 0.001f);
		soundPool(sword).notifyResourceLoaded(R.raw.idle01, true);
		// Runs the start of the hum that the load listener posted; loop -1 means it repeats until
		// stopped.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-1, soundPool(sword).getResourcePlaybacks(R.raw.idle01).get(0).loop);
	}

	@Test
	public void onlyAReadingAboveTheThresholdSwingsAndVibratesWhenOn() {
		// The default sensitivity 1950 needs (4000 - 1950) / 200 = 10.25 m/s².
		ActivityController<LightsaberActivity> controller = opened();
		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// 10 is below the 10.25 threshold, so nothing plays and the phone does not vibrate.
		swing(10f);
		assertFalse(soundPool(controller.get()).wasResourcePlayed(R.raw.swing01_01));
		assertFalse(shadowOf(vibrator).isVibrating());
		// 10.5 is above the threshold, so the swing sound plays and the phone vibrates.
		swing(10.5f);
		assertTrue(soundPool(controller.get()).wasResourcePlayed(R.raw.swing01_01));
		assertTrue(shadowOf(vibrator).isVibrating());
		controller.pause();
		// Pausing unregisters the screen, so later readings no longer reach it.
		assertFalse(shadowOf(sensorManager).hasListener(controller.get()));
		// Stopped and destroyed so that the screen built below is the only live one.
		controller.stop().destroy();

		// A higher sensitivity swings with less motion; with vibration off, it only sounds.
		shadowOf(vibrator).reset();
		// Sensitivity 3000 gives (4000 - 3000) / 200 = 5 m/s², so 5.5 swings.
		Prefs.putInt(app, "sensitivity", 3000);
		Prefs.putBoolean(app, "vibration", false);
		LightsaberActivity sword = opened().get();
		swing(5.5f);
		assertTrue(soundPool(sword).wasResourcePlayed(R.raw.swing01_01));
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void choiceZeroPlaysNothingAndBackPlaysTheOffSoundThenCloses() {
		// Swing choice 0 loads no sample; stop choice 4 picks off04.
		Prefs.putInt(app, "sound_shot", 0);
		Prefs.putInt(app, "sound_stop", 4);
		LightsaberActivity sword = opened().get();
		// Well above the default threshold of 10.25, so only the missing sample keeps the swing
		// silent.
		swing(20f);
		// Every swing resource is checked, so no fallback to another sound goes unnoticed.
		for (int sound : new int[] {R.raw.swing01_01, R.raw.swing02_01, R.raw.swing03_01, R.raw.swing04_01, R.raw.swing05_01}) {
			assertFalse(soundPool(sword).wasResourcePlayed(sound));
		}
		sword.onBackPressed();
		assertTrue(soundPool(sword).wasResourcePlayed(R.raw.off04));
		// Lets the finish run that back posted to follow the off sound.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sword.isFinishing());
	}

	@Test
	public void torchIsLitWhileTheScreenIsUpOnlyWhenTheFlashlightIsOn() {
		ActivityController<LightsaberActivity> controller = opened();
		// The torch camera that onResume opened, read from BaseActivity's field.
		Camera camera = ReflectionHelpers.getField(controller.get(), "camera");
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		// BaseActivity's onPause releases it, which puts the torch out.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());

		// With the camera preview as background, the preview's camera gives the light.
		Prefs.putBoolean(app, "transparent_background", true);
		// Built directly rather than through opened(), which would switch back to an image
		// background.
		LightsaberActivity preview = Robolectric.buildActivity(LightsaberActivity.class).setup().get();
		SurfaceHolder holder = shadowOf((SurfaceView) preview.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		// Setup does not create the fake surface, so surfaceCreated is called by hand; it opens
		// the preview camera and then lights the torch on it.
		preview.surfaceCreated(holder);
		camera = ReflectionHelpers.getField(preview, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

		Prefs.putBoolean(app, "flashlight", false);
		// With the flashlight off and an image background, onResume opens no camera.
		assertNull(ReflectionHelpers.getField(opened().get(), "camera"));
	}
}
