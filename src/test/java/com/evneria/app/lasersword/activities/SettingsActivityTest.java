/*
 * Tests the settings screen through its views and through the stored settings it writes. It covers
 * defaults on first open, choices kept across reopening, the panel buttons, the arrow rings for
 * colour, hilt and background, the camera preview's lifecycle, the brightness, volume, sensitivity
 * and checkbox settings, the sound radio groups, and the interstitial ads on start and on back.
 * Each test gets a fresh controller and screen from the field initializers, so the screen is
 * already set up and resumed before the test body runs. Most taps go through a helper that idles
 * the main looper so that posted work is done before the asserts.
 */
package com.evneria.app.lasersword.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.evneria.app.lasersword.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private final ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class);
	/**
	 * setup runs the whole launch sequence, so the start ad is already loading when a test begins.
	 */
	private final SettingsActivity activity = controller.setup().get();
	/**
	 * The stored settings are read from SharedPreferences under the store name that Prefs uses, so
	 * the tests see the raw stored values.
	 */
	private final SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);

	/** Taps a view and lets the main looper run: animations, and ButterKnife's re-enabling of clicks. */
	private void tap(int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private int drawableOf(int id) {
		// The resource id the view's background drawable was created from.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Returns the position among ids of the one checked button, or -1 if none is checked.
	 */
	private int checkedIn(int... ids) {
		int checked = -1;
		for (int i = 0; i < ids.length; i++) {
			if (((RadioButton) activity.findViewById(ids[i])).isChecked()) {
				// A second checked button fails the test, so every call also checks that the group
				// allows only one choice.
				assertEquals("more than one checked", -1, checked);
				checked = i;
			}
		}
		return checked;
	}

	private ShadowSoundPool soundPool() {
		// Reads the private soundPool field by reflection so the shadow can report loads and
		// playbacks.
		return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
	}

	@Test
	public void openingShowsDefaultsAndSavedChoices() {
		// The reads fall back to 0 or false, so these pass only if opening the screen stored the
		// defaults itself.
		assertEquals(R.drawable.color_1, prefs.getInt("color_resource", 0));
		assertEquals(100, prefs.getInt("sound_volume", 0));
		assertEquals(1950, prefs.getInt("sensitivity", 0));
		assertTrue(prefs.getBoolean("flashlight", false) && prefs.getBoolean("vibration", false));
		assertEquals(R.drawable.color_1, drawableOf(R.id.viewSwordColor));
		assertEquals(R.drawable.hilt01, drawableOf(R.id.viewSwordHilt));
		// The camera preview is the default background: the index past the three images.
		assertEquals(3, prefs.getInt("background_background", -1));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.surfaceView).getVisibility());
		// Start sound and stop sound both show choice 1, the same default the sword screen uses.
		assertEquals(1, checkedIn(R.id.radioButton00, R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04, R.id.radioButton05));
		assertEquals(1, checkedIn(R.id.radioButton30, R.id.radioButton31, R.id.radioButton32, R.id.radioButton33, R.id.radioButton34, R.id.radioButton35));
	}

	@Test
	public void reopeningKeepsAndShowsTheChoicesMade() {
		// Changes one setting of each kind (arrow, radio button, checkbox, seek bar) before the
		// screen is destroyed.
		tap(R.id.viewSwordColorRight);
		tap(R.id.viewChangeBackgroundRight);
		tap(R.id.radioButton13);
		((CheckBox) activity.findViewById(R.id.checkBoxFlashlight)).performClick();
		((SeekBar) activity.findViewById(R.id.seekBarSensitivity)).setProgress(3000);
		((SeekBar) activity.findViewById(R.id.seekBarVolume)).setProgress(40);
		// The first screen is destroyed so that the reopened one has to rebuild everything from
		// storage.
		controller.pause().stop().destroy();

		SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals(1, prefs.getInt("color_number", -1));
		assertEquals(R.drawable.color_2, shadowOf(reopened.findViewById(R.id.viewSwordColor).getBackground()).getCreatedFromResId());
		// The first image, reached by wrapping right from the camera.
		assertEquals(R.drawable.background01, shadowOf(reopened.findViewById(R.id.viewChangeBackground).getBackground()).getCreatedFromResId());
		assertTrue(((RadioButton) reopened.findViewById(R.id.radioButton13)).isChecked());
		assertFalse(((CheckBox) reopened.findViewById(R.id.checkBoxFlashlight)).isChecked());
		assertEquals(3000, ((SeekBar) reopened.findViewById(R.id.seekBarSensitivity)).getProgress());
		assertEquals(40, ((SeekBar) reopened.findViewById(R.id.seekBarVolume)).getProgress());
		// The reopened screen's volume field is the stored 50 (progress 40 plus ten) over 100.
		assertEquals(0.5f, (float) ReflectionHelpers.getField(reopened, "volume"), 0.001f);
	}

	@Test
	public void panelButtonsOpenOnePanelAndASecondTapClosesIt() {
		tap(R.id.buttonCustomizeYourSword);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutSwordCustomize).getVisibility());
		// An open panel's button switches to the button_top drawable.
		assertEquals(R.drawable.button_top, drawableOf(R.id.buttonCustomizeYourSword));

		// Opening a second panel closes the first and sets its button back to the plain drawable.
		tap(R.id.buttonChangeSound);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutSwordCustomize).getVisibility());
		assertEquals(R.drawable.button, drawableOf(R.id.buttonCustomizeYourSword));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutChangeSound).getVisibility());

		// A second tap on the open panel's button closes that panel too.
		tap(R.id.buttonChangeSound);
		assertEquals(View.GONE, activity.findViewById(R.id.layoutChangeSound).getVisibility());
		assertEquals(R.drawable.button, drawableOf(R.id.buttonChangeSound));
	}

	@Test
	public void colourArrowsStepThroughARing() {
		// color_number stores the index and color_resource the drawable; right from index 0 goes
		// to 1.
		tap(R.id.viewSwordColorRight);
		assertEquals(1, prefs.getInt("color_number", -1));
		assertEquals(R.drawable.color_2, prefs.getInt("color_resource", 0));
		assertEquals(R.drawable.color_2, drawableOf(R.id.viewSwordColor));

		// Two steps left from 1 pass 0 and wrap to index 3, the last of four colours.
		tap(R.id.viewSwordColorLeft);
		tap(R.id.viewSwordColorLeft);
		assertEquals(3, prefs.getInt("color_number", -1));
		assertEquals(R.drawable.color_4, drawableOf(R.id.viewSwordColor));
		// Right from index 3 wraps to index 0, the first colour.
		tap(R.id.viewSwordColorRight);
		assertEquals(R.drawable.color_1, prefs.getInt("color_resource", 0));
	}

	@Test
	public void hiltArrowsStepThroughARing() {
		// Left from the first hilt wraps to index 2, the last of three hilts.
		tap(R.id.viewSwordHiltLeft);
		assertEquals(2, prefs.getInt("hilt_number", -1));
		assertEquals(R.drawable.hilt03, prefs.getInt("hilt", 0));
		assertEquals(R.drawable.hilt03, drawableOf(R.id.viewSwordHilt));
		// The blade view stays visible after a hilt change.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.viewSwordColor).getVisibility());

		tap(R.id.viewSwordHiltRight);
		assertEquals(R.drawable.hilt01, prefs.getInt("hilt", 0));
		tap(R.id.viewSwordHiltRight);
		assertEquals(R.drawable.hilt02, drawableOf(R.id.viewSwordHilt));
	}

	@Test
	public void backgroundArrowsRingThroughImagesAndTheCamera() {
		// Right from the camera wraps to the first image.
		tap(R.id.viewChangeBackgroundRight);
		// Index 0 is the first image; choosing an image clears transparent_background and hides
		// the preview surface.
		assertEquals(0, prefs.getInt("background_background", -1));
		assertEquals(R.drawable.background01, prefs.getInt("background", 0));
		assertFalse(prefs.getBoolean("transparent_background", true));
		assertEquals(View.GONE, activity.findViewById(R.id.surfaceView).getVisibility());
		assertEquals(R.drawable.background01, drawableOf(R.id.viewChangeBackground));

		// Left from image 0 wraps back to the camera at index 3.
		tap(R.id.viewChangeBackgroundLeft);
		assertEquals(3, prefs.getInt("background_background", -1));
		assertTrue(prefs.getBoolean("transparent_background", false));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.surfaceView).getVisibility());

		// One more step left reaches the last image, index 2.
		tap(R.id.viewChangeBackgroundLeft);
		assertEquals(R.drawable.background03, prefs.getInt("background", 0));
		assertEquals(R.drawable.background03, drawableOf(R.id.viewChangeBackground));
	}

	@Test
	public void cameraPreviewOpensTakesTheChosenSizeAndIsReleased() {
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
		// The screen registered itself as the surface's callback; the fake holder never creates a
		// surface on its own, so the test calls the callback by hand.
		SurfaceHolder.Callback callback = holder.getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		// The preview is turned by 90 degrees.
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		// A 480 by 800 portrait surface; the expected size is what PreviewSizes picks from the
		// shadow camera's list, so this checks that the pick is applied, not how it is made.
		callback.surfaceChanged(holder, 0, 480, 800);
		Camera.Size size = camera.getParameters().getPreviewSize();
		Camera.Size chosen = com.evneria.app.lasersword.util.PreviewSizes.chooseSize(camera.getParameters().getSupportedPreviewSizes(), 480, 800);
		assertEquals(chosen.width + "x" + chosen.height, size.width + "x" + size.height);

		callback.surfaceDestroyed(holder);
		assertTrue(shadowOf(camera).isReleased());
		// Destroying the surface releases the camera and clears the field, which lets the next
		// surfaceCreated open a new one.
		assertNull(ReflectionHelpers.getField(activity, "camera"));

		callback.surfaceCreated(holder);
		camera = ReflectionHelpers.getField(activity, "camera");
		// With the surface still up, pausing alone must release the camera.
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void brightnessShowsAnOverlayHiddenAtTheMiddle() {
		SeekBar seekBar = activity.findViewById(R.id.seekBarBrightness);
		View overlay = activity.findViewById(R.id.viewChangeBackgroundBrightness);
		// Progress 25 stores the colour #25000000 and shows the overlay.
		seekBar.setProgress(25);
		assertEquals(View.VISIBLE, overlay.getVisibility());
		assertEquals(Color.parseColor("#25000000"), prefs.getInt("background_brightness", 0));
		// Progress 100 stores #50FFFFFF instead.
		seekBar.setProgress(100);
		assertEquals(Color.parseColor("#50FFFFFF"), prefs.getInt("background_brightness", 0));
		// At 50 the overlay is hidden and 0 is stored, which the sword screen treats as no
		// overlay.
		seekBar.setProgress(50);
		assertEquals(View.GONE, overlay.getVisibility());
		assertEquals(0, prefs.getInt("background_brightness", -1));
	}

	@Test
	public void volumeIsProgressPlusTenAndThePreviewFollows() {
		((SeekBar) activity.findViewById(R.id.seekBarVolume)).setProgress(40);
		// The stored volume is progress plus ten: 40 gives 50.
		assertEquals(50, prefs.getInt("sound_volume", 0));
		// Picking swing sound 2 loads it for a preview; once it is reported loaded it plays at
		// 0.5, the stored 50 over 100.
		tap(R.id.radioButton22);
		soundPool().notifyResourceLoaded(R.raw.swing02_01, true);
		assertEquals(0.5f, soundPool().getResourcePlaybacks(R.raw.swing02_01).get(0).leftVolume, 0.001f);
	}

	@Test
	public void sensitivityIsStored() {
		((SeekBar) activity.findViewById(R.id.seekBarSensitivity)).setProgress(3000);
		// The raw progress is stored; the sword screen turns 3000 into a threshold of 5 m/s².
		assertEquals(3000, prefs.getInt("sensitivity", 0));
	}

	@Test
	public void flashlightAndVibrationAreStored() {
		((CheckBox) activity.findViewById(R.id.checkBoxFlashlight)).performClick();
		((CheckBox) activity.findViewById(R.id.checkBoxVibration)).performClick();
		// Both start out true, so one click each turns them off.
		assertFalse(prefs.getBoolean("flashlight", true));
		assertFalse(prefs.getBoolean("vibration", true));
	}

	@Test
	public void soundChoicesKeepOneCheckedPlayAndAnimateTheSpeaker() {
		// Button 13 is idle sound 3: stored as 3 and the only one checked in its group.
		tap(R.id.radioButton13);
		assertEquals(3, prefs.getInt("sound_during", -1));
		assertEquals(3, checkedIn(R.id.radioButton10, R.id.radioButton11, R.id.radioButton12, R.id.radioButton13, R.id.radioButton14, R.id.radioButton15));
		// Playback begins when the sample is reported loaded.
		soundPool().notifyResourceLoaded(R.raw.idle03, true);
		assertTrue(soundPool().wasResourcePlayed(R.raw.idle03));

		// Registers a length of 5000 ms for off05, which MediaPlayer then reports for it.
		org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
				org.robolectric.shadows.util.DataSource.toDataSource(activity, android.net.Uri.parse("android.resource://com.evneria.app.lasersword/" + R.raw.off05)),
				new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
		activity.findViewById(R.id.radioButton35).performClick();
		assertEquals(5, prefs.getInt("sound_stop", -1));
		View speaker = activity.findViewById(R.id.imageViewSpeaker);
		// The speaker animates while the chosen sound plays.
		assertTrue(((AnimationDrawable) speaker.getBackground()).isRunning());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		// Six seconds is past the five-second sound, so the speaker is back to its still drawable.
		assertEquals(R.drawable.speaker01, drawableOf(R.id.imageViewSpeaker));

		// Choice 0 of a group stores "none" and plays nothing.
		soundPool().clearPlayed();
		tap(R.id.radioButton30);
		assertEquals(0, prefs.getInt("sound_stop", -1));
		assertEquals(0, checkedIn(R.id.radioButton30, R.id.radioButton31, R.id.radioButton32, R.id.radioButton33, R.id.radioButton34, R.id.radioButton35));
		assertFalse(soundPool().wasResourcePlayed(R.raw.off01));
	}

	@Test
	public void adIsShownAtTheStartAndOnBackTheExitAdThenTheScreenCloses() {
		// Idling lets the start ad that setup began loading be shown; here it appears as an alert
		// dialog titled Ad.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog startAd = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Ad", startAd.getTitle());
		// The user is not leaving, so closing the start ad only loads the next one.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();

		activity.onBackPressed();
		// Back shows the exit ad first, so the screen is not finishing yet.
		assertFalse(activity.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		// Closing the exit ad runs the finish that handleBack put off.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutNetworkNoAdIsShownAndBackClosesAtOnce() {
		// Clears dialogs left from the screen built in the field initializers, so a null latest
		// dialog below means the offline screen showed none.
		ShadowDialog.reset();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		// With no Wi-Fi or mobile network info, the device looks offline.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// A new screen is built after the network is removed, so its ad load runs offline.
		SettingsActivity offline = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowDialog.getLatestDialog());
		// No ad is loaded, so handleBack finishes the screen at once.
		offline.onBackPressed();
		assertTrue(offline.isFinishing());
	}
}
