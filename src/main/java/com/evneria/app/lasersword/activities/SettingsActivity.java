/*
 * Settings screen shown before the sword screen: onCreate loads the color, hilt and background
 * resource lists, writes first-run defaults and restores saved choices into the injected views.
 * Every later change is written to Prefs at once by a listener or click handler. Four buttons
 * toggle one open panel through selectedPanel. Arrow clicks step colorIndex, hiltIndex or
 * backgroundIndex with wrap-around and animate the swap; the background range has one extra
 * position for the camera preview surface. Sound radio buttons store their position and preview
 * the clip through a SoundPool that plays each sample once it finishes loading.
 */
package com.evneria.app.lasersword.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.evneria.app.lasersword.IntPair;
import com.evneria.app.lasersword.R;
import com.evneria.app.lasersword.util.Prefs;
import com.evneria.library.ads_and_tools.f.NetworkTools;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SurfaceHolder.Callback so the preview surface reports its lifecycle to this activity.
 * The callback is registered wherever the background index lands on the camera position.
 */
public class SettingsActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Set to this in onCreate. The anonymous listeners use it for Prefs, intents and sound
	 * loading, because inside them this refers to the listener.
	 */
	private Context context;

	@InjectView(R.id.scrollView)
	ScrollView scrollView;

	@InjectView(R.id.buttonCustomizeYourSword)
	Button buttonCustomizeYourSword;

	@InjectView(R.id.buttonChangeBackground)
	Button buttonChangeBackground;

	@InjectView(R.id.buttonChangeSound)
	Button buttonChangeSound;

	@InjectView(R.id.buttonOtherSettings)
	Button buttonOtherSettings;

	@InjectView(R.id.buttonStart)
	Button buttonStart;


	/**
	 * At most one of these four panels is visible at a time; changeState decides which.
	 */
	@InjectView(R.id.layoutSwordCustomize)
	RelativeLayout layoutSwordCustomize;

	@InjectView(R.id.layoutChangeBackground)
	RelativeLayout layoutChangeBackground;

	@InjectView(R.id.layoutChangeSound)
	RelativeLayout layoutChangeSound;

	@InjectView(R.id.layoutOtherSettingsOptions)
	LinearLayout layoutOtherSettingsOptions;


	/**
	 * Shows the current sword color. Both changeColor and changeHilt animate it, and changeHilt
	 * hides it while the hilt slides.
	 */
	@InjectView(R.id.viewSwordColor)
	View viewSwordColor;

	@InjectView(R.id.viewSwordHilt)
	View viewSwordHilt;

	@InjectView(R.id.viewChangeBackground)
	View viewChangeBackground;

	/**
	 * Made visible when the camera background position is chosen and set to GONE when an image is
	 * chosen.
	 */
	@InjectView(R.id.surfaceView)
	SurfaceView surfaceView;

	/**
	 * A tint overlay over the background, colored by the brightness bar and hidden at its middle
	 * position.
	 */
	@InjectView(R.id.viewChangeBackgroundBrightness)
	View viewChangeBackgroundBrightness;


	@InjectView(R.id.seekBarBrightness)
	SeekBar seekBarBrightness;

	@InjectView(R.id.imageViewSpeaker)
	ImageView imageViewSpeaker;

	@InjectView(R.id.seekBarVolume)
	SeekBar seekBarVolume;

	@InjectView(R.id.checkBoxFlashlight)
	CheckBox checkBoxFlashlight;

	@InjectView(R.id.checkBoxVibration)
	CheckBox checkBoxVibration;

	@InjectView(R.id.seekBarSensitivity)
	SeekBar seekBarSensitivity;


	// Radio buttons sound start
	@InjectViews({R.id.radioButton00, R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04, R.id.radioButton05})
	List<RadioButton> listRadioButtonsStart;

	// Radio buttons sound during
	@InjectViews({R.id.radioButton10, R.id.radioButton11, R.id.radioButton12, R.id.radioButton13, R.id.radioButton14, R.id.radioButton15})
	List<RadioButton> listRadioButtonsDuring;

	// Radio buttons sound shot
	@InjectViews({R.id.radioButton20, R.id.radioButton21, R.id.radioButton22, R.id.radioButton23, R.id.radioButton24, R.id.radioButton25})
	List<RadioButton> listRadioButtonsShot;

	// Radio buttons sound stop
	@InjectViews({R.id.radioButton30, R.id.radioButton31, R.id.radioButton32, R.id.radioButton33, R.id.radioButton34, R.id.radioButton35})
	List<RadioButton> listRadioButtonsStop;


	/**
	 * Created in onCreate with room for six simultaneous streams and released in onDestroy.
	 */
	private SoundPool soundPool;
	/**
	 * The sample of the last preview, or 0 before the first.
	 */
	private int previewSampleId;
	/**
	 * Playback volume from 0.10 to 1.0. onCreate sets it from the stored volume.
	 */
	private float volume = 1.0f;

	/**
	 * 0 means no panel is open. Values 1 to 4 stand for the sword, background, sound and
	 * other-settings panels in changeState.
	 */
	private int selectedPanel = 0;

	/**
	 * Position in swordColors. changeColor's wrap-around keeps it in 0..size-1, and it is saved as
	 * color_number.
	 */
	private int colorIndex;
	/**
	 * Position in hilts, kept in range by changeHilt's wrap-around and saved as hilt_number.
	 */
	private int hiltIndex;
	/**
	 * Ranges over 0..backgrounds.size(). The top value, one past the last image, selects the
	 * camera preview instead of an image.
	 */
	private int backgroundIndex;

	/**
	 * Replaced in loadSwordResources, so these empty lists are only placeholders until onCreate
	 * runs.
	 */
	private List<IntPair> swordColors = new ArrayList<IntPair>();
	private List<IntPair> hilts = new ArrayList<IntPair>();
	private List<IntPair> backgrounds = new ArrayList<IntPair>();

	/**
	 * Kept so the next preview can cancel this timer before it resets the speaker icon.
	 */
	private CountDownTimer speakerCountdown;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before ButterKnife.inject, which looks the views up in that
		// layout. inject must run before anything reads the fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ButterKnife.inject(this);
		// context must be set before the setup calls below, which pass it to Prefs. Their order
		// matters: the defaults use backgrounds.size(), and applySavedSettings indexes the lists
		// that loadSwordResources fills.
		context = this;

		// Loading sword resources (colors, hilts, backgrounds)
		loadSwordResources();
		// Write default settings (first start only)
		writeDefaultSettings();
		// Apply user saved settings
		applySavedSettings();

		// Check if network is available
		if(NetworkTools.isNetworkAvailable(context)){
			// A Handler created here posts to this thread's queue, so the ad calls run in a later
			// message after onCreate has returned. This happens only when NetworkTools reports a
			// connection.
			new Handler().post(new Runnable() {
				@Override
				public void run() {
					prepareAds();
					showAds(-1);
				}
			});
		}

		// Sound pool
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		// Playback starts here rather than in playSound because loading is asynchronous. Each
		// sample plays once its load completes, using the volume in effect at that moment,
		// priority 1, no loop and rate 0.99.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				soundPool.play(sampleId, volume, volume, 1, 0, 0.99f);
			}
		});

		// Flashlight
		checkBoxFlashlight.setChecked(Prefs.getBoolean(context, "flashlight", true));
		// The listener is attached after setChecked, so restoring the saved state does not write
		// it back. Each later toggle is saved immediately.
		checkBoxFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Prefs.putBoolean(context, "flashlight", isChecked);
			}
		});

		// Vibration
		checkBoxVibration.setChecked(Prefs.getBoolean(context, "vibration", true));
		// Vibration follows the same pattern: restore first, then attach the listener that saves
		// every change.
		checkBoxVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Prefs.putBoolean(context, "vibration", isChecked);
			}
		});

		// Motion sensitivity
		seekBarSensitivity.setMax(3900);
		// Shows the stored value (1950, the midpoint of 0..3900, by default). It is set before the
		// listener is attached, so it is not written back.
		seekBarSensitivity.setProgress(Prefs.getInt(context, "sensitivity", 1950));
		// Saves on every progress change, including each step of a drag, not only when the drag
		// ends.
		seekBarSensitivity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Prefs.putInt(context, "sensitivity", progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
		});

		// Background brightness
		seekBarBrightness.setMax(100);
		// Always starts at the middle whatever brightness was stored, and before the listener
		// exists, so entering the screen does not overwrite the stored value.
		seekBarBrightness.setProgress(50);
		seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// progress 0..49 gives a black overlay that is more opaque the closer progress is
				// to 0. Progress 51..100 gives a white overlay that is more opaque the closer it
				// is to 100. 50 matches no case, so brightness stays 0.
				int brightness = 0;
				switch(progress){
					case 0: brightness = Color.parseColor("#50000000"); break;
					case 1: brightness = Color.parseColor("#49000000"); break;
					case 2: brightness = Color.parseColor("#48000000"); break;
					case 3: brightness = Color.parseColor("#47000000"); break;
					case 4: brightness = Color.parseColor("#46000000"); break;
					case 5: brightness = Color.parseColor("#45000000"); break;
					case 6: brightness = Color.parseColor("#44000000"); break;
					case 7: brightness = Color.parseColor("#43000000"); break;
					case 8: brightness = Color.parseColor("#42000000"); break;
					case 9: brightness = Color.parseColor("#41000000"); break;
					case 10: brightness = Color.parseColor("#40000000"); break;
					case 11: brightness = Color.parseColor("#39000000"); break;
					case 12: brightness = Color.parseColor("#38000000"); break;
					case 13: brightness = Color.parseColor("#37000000"); break;
					case 14: brightness = Color.parseColor("#36000000"); break;
					case 15: brightness = Color.parseColor("#35000000"); break;
					case 16: brightness = Color.parseColor("#34000000"); break;
					case 17: brightness = Color.parseColor("#33000000"); break;
					case 18: brightness = Color.parseColor("#32000000"); break;
					case 19: brightness = Color.parseColor("#31000000"); break;
					case 20: brightness = Color.parseColor("#30000000"); break;
					case 21: brightness = Color.parseColor("#29000000"); break;
					case 22: brightness = Color.parseColor("#28000000"); break;
					case 23: brightness = Color.parseColor("#27000000"); break;
					case 24: brightness = Color.parseColor("#26000000"); break;
					case 25: brightness = Color.parseColor("#25000000"); break;
					case 26: brightness = Color.parseColor("#24000000"); break;
					case 27: brightness = Color.parseColor("#23000000"); break;
					case 28: brightness = Color.parseColor("#22000000"); break;
					case 29: brightness = Color.parseColor("#21000000"); break;
					case 30: brightness = Color.parseColor("#20000000"); break;
					case 31: brightness = Color.parseColor("#19000000"); break;
					case 32: brightness = Color.parseColor("#18000000"); break;
					case 33: brightness = Color.parseColor("#17000000"); break;
					case 34: brightness = Color.parseColor("#16000000"); break;
					case 35: brightness = Color.parseColor("#15000000"); break;
					case 36: brightness = Color.parseColor("#14000000"); break;
					case 37: brightness = Color.parseColor("#13000000"); break;
					case 38: brightness = Color.parseColor("#12000000"); break;
					case 39: brightness = Color.parseColor("#11000000"); break;
					case 40: brightness = Color.parseColor("#10000000"); break;
					case 41: brightness = Color.parseColor("#09000000"); break;
					case 42: brightness = Color.parseColor("#08000000"); break;
					case 43: brightness = Color.parseColor("#07000000"); break;
					case 44: brightness = Color.parseColor("#06000000"); break;
					case 45: brightness = Color.parseColor("#05000000"); break;
					case 46: brightness = Color.parseColor("#04000000"); break;
					case 47: brightness = Color.parseColor("#03000000"); break;
					case 48: brightness = Color.parseColor("#02000000"); break;
					case 49: brightness = Color.parseColor("#01000000"); break;
					case 51: brightness = Color.parseColor("#01FFFFFF"); break;
					case 52: brightness = Color.parseColor("#02FFFFFF"); break;
					case 53: brightness = Color.parseColor("#03FFFFFF"); break;
					case 54: brightness = Color.parseColor("#04FFFFFF"); break;
					case 55: brightness = Color.parseColor("#05FFFFFF"); break;
					case 56: brightness = Color.parseColor("#06FFFFFF"); break;
					case 57: brightness = Color.parseColor("#07FFFFFF"); break;
					case 58: brightness = Color.parseColor("#08FFFFFF"); break;
					case 59: brightness = Color.parseColor("#09FFFFFF"); break;
					case 60: brightness = Color.parseColor("#10FFFFFF"); break;
					case 61: brightness = Color.parseColor("#11FFFFFF"); break;
					case 62: brightness = Color.parseColor("#12FFFFFF"); break;
					case 63: brightness = Color.parseColor("#13FFFFFF"); break;
					case 64: brightness = Color.parseColor("#14FFFFFF"); break;
					case 65: brightness = Color.parseColor("#15FFFFFF"); break;
					case 66: brightness = Color.parseColor("#16FFFFFF"); break;
					case 67: brightness = Color.parseColor("#17FFFFFF"); break;
					case 68: brightness = Color.parseColor("#18FFFFFF"); break;
					case 69: brightness = Color.parseColor("#19FFFFFF"); break;
					case 70: brightness = Color.parseColor("#20FFFFFF"); break;
					case 71: brightness = Color.parseColor("#21FFFFFF"); break;
					case 72: brightness = Color.parseColor("#22FFFFFF"); break;
					case 73: brightness = Color.parseColor("#23FFFFFF"); break;
					case 74: brightness = Color.parseColor("#24FFFFFF"); break;
					case 75: brightness = Color.parseColor("#25FFFFFF"); break;
					case 76: brightness = Color.parseColor("#26FFFFFF"); break;
					case 77: brightness = Color.parseColor("#27FFFFFF"); break;
					case 78: brightness = Color.parseColor("#28FFFFFF"); break;
					case 79: brightness = Color.parseColor("#29FFFFFF"); break;
					case 80: brightness = Color.parseColor("#30FFFFFF"); break;
					case 81: brightness = Color.parseColor("#31FFFFFF"); break;
					case 82: brightness = Color.parseColor("#32FFFFFF"); break;
					case 83: brightness = Color.parseColor("#33FFFFFF"); break;
					case 84: brightness = Color.parseColor("#34FFFFFF"); break;
					case 85: brightness = Color.parseColor("#35FFFFFF"); break;
					case 86: brightness = Color.parseColor("#36FFFFFF"); break;
					case 87: brightness = Color.parseColor("#37FFFFFF"); break;
					case 88: brightness = Color.parseColor("#38FFFFFF"); break;
					case 89: brightness = Color.parseColor("#39FFFFFF"); break;
					case 90: brightness = Color.parseColor("#40FFFFFF"); break;
					case 91: brightness = Color.parseColor("#41FFFFFF"); break;
					case 92: brightness = Color.parseColor("#42FFFFFF"); break;
					case 93: brightness = Color.parseColor("#43FFFFFF"); break;
					case 94: brightness = Color.parseColor("#44FFFFFF"); break;
					case 95: brightness = Color.parseColor("#45FFFFFF"); break;
					case 96: brightness = Color.parseColor("#46FFFFFF"); break;
					case 97: brightness = Color.parseColor("#47FFFFFF"); break;
					case 98: brightness = Color.parseColor("#48FFFFFF"); break;
					case 99: brightness = Color.parseColor("#49FFFFFF"); break;
					case 100: brightness = Color.parseColor("#50FFFFFF"); break;
				}
				// At the middle the overlay is hidden instead of painted. The 0 stored below
				// equals Color.TRANSPARENT, the value writeDefaultSettings uses.
				if(progress == 50){ // Middle
					viewChangeBackgroundBrightness.setVisibility(View.GONE);
				} else {
					viewChangeBackgroundBrightness.setVisibility(View.VISIBLE);
					viewChangeBackgroundBrightness.setBackgroundColor(brightness);
				}
				// The overlay color itself is stored, not the bar position.
				Prefs.putInt(context, "background_brightness", brightness);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
		});

		// Sound volume
		seekBarVolume.setMax(90);
		// The bar runs 0..90 and 10 is added on use, so the stored volume is always between 10 and
		// 100. The bar and the preview volume start at the stored value.
		int storedVolume = Prefs.getInt(context, "sound_volume", 100);
		seekBarVolume.setProgress(storedVolume - 10);
		volume = storedVolume / 100f;
		seekBarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// For example, progress 40 stores 50 and sets volume to 0.5, which applies to the
				// next sample that finishes loading.
				Prefs.putInt(context, "sound_volume", progress + 10);
				volume = (progress + 10) / 100f;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Do nothing
			}
		});

		// *** Start button animation ***
		Animation animation = new AlphaAnimation(0.8f, 1.0f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setFillAfter(true);
		buttonStart.startAnimation(animation);
	}

	private void loadSwordResources(){
		// Each list pairs a position with a drawable id read from the named array resource.
		swordColors = loadResourceList(R.array.sword_colors);
		hilts = loadResourceList(R.array.hilts);
		backgrounds = loadResourceList(R.array.backgrounds);
	}

	/**
	 * defaults_written is set last, so a run cut short before the end writes all the defaults
	 * again on the next start.
	 */
	private void writeDefaultSettings(){
		// Defaults are written once, so later starts keep the user's choices.
		if(Prefs.getBoolean(context, "defaults_written", false)){
			return;
		}
		// Colors
		Prefs.putInt(context, "color_number", 0);
		Prefs.putInt(context, "color_resource", R.drawable.color_1);
		// Hilts
		Prefs.putInt(context, "hilt", R.drawable.hilt01);
		Prefs.putInt(context, "hilt_number", 0);
		// Backgrounds
		Prefs.putInt(context, "background", R.drawable.background01);
		// Storing backgrounds.size() makes the camera preview the default background. That is why
		// loadSwordResources must run first; before it, the list is empty and this would store 0.
		Prefs.putInt(context, "background_background", backgrounds.size());
		Prefs.putInt(context, "background_brightness", Color.TRANSPARENT);
		Prefs.putBoolean(context, "transparent_background", true);
		// Other settings
		Prefs.putBoolean(context, "flashlight", true);
		Prefs.putBoolean(context, "vibration", true);
		Prefs.putInt(context, "sensitivity", 1950);
		// Sounds
		Prefs.putInt(context, "sound_start", 1);
		Prefs.putInt(context, "sound_during", 1);
		Prefs.putInt(context, "sound_stop", 1);
		Prefs.putInt(context, "sound_shot", 1);
		// Volume
		Prefs.putInt(context, "sound_volume", 100);
		Prefs.putBoolean(context, "defaults_written", true);
	}

	/**
	 * get throws if a stored index is outside its loaded list. Every saved color, hilt and sound
	 * position must therefore be smaller than the number of entries in its array or radio group.
	 */
	private void applySavedSettings(){
		// Color
		colorIndex = Prefs.getInt(context, "color_number", 0);
		viewSwordColor.setBackgroundResource(swordColors.get(colorIndex).getSecond());
		// Hilt
		hiltIndex = Prefs.getInt(context, "hilt_number", 0);
		viewSwordHilt.setBackgroundResource(hilts.get(hiltIndex).getSecond());
		// Background (an index past the last image means camera preview)
		backgroundIndex = Prefs.getInt(context, "background_background", 0);
		if(backgroundIndex < backgrounds.size()){
			viewChangeBackground.setBackgroundResource(backgrounds.get(backgroundIndex).getSecond());
		} else {
			surfaceView.setVisibility(View.VISIBLE);
			SurfaceHolder previewSurfaceHolder = surfaceView.getHolder();
			// Registering this activity lets it receive the surface's created, changed and
			// destroyed callbacks.
			previewSurfaceHolder.addCallback(this);
			previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Sound start
		listRadioButtonsStart.get(Prefs.getInt(context, "sound_start", 1)).setChecked(true);
		// Sound shot
		listRadioButtonsShot.get(Prefs.getInt(context, "sound_shot", 1)).setChecked(true);
		// Sound during
		listRadioButtonsDuring.get(Prefs.getInt(context, "sound_during", 1)).setChecked(true);
		// Sound stop
		listRadioButtonsStop.get(Prefs.getInt(context, "sound_stop", 1)).setChecked(true);
	}

	@OnClick(R.id.buttonStart)
	void start(){
		// Starts LightsaberActivity without finishing this one. No settings are passed, because
		// every control has already saved to Prefs.
		startActivity(new Intent(context, LightsaberActivity.class));
	}

	/**
	 * Hides every panel and resets every button, then opens the clicked panel unless it was
	 * already open, so each button works as a toggle. For example, clicking the sound button twice
	 * moves selectedPanel from 0 to 3, then from 3 to 0 with all panels hidden.
	 */
	@OnClick({R.id.buttonCustomizeYourSword, R.id.buttonChangeBackground, R.id.buttonChangeSound, R.id.buttonOtherSettings})
	void changeState(Button button){
		// Hide all
		layoutSwordCustomize.setVisibility(View.GONE);
		layoutChangeBackground.setVisibility(View.GONE);
		layoutChangeSound.setVisibility(View.GONE);
		layoutOtherSettingsOptions.setVisibility(View.GONE);

		// Reset all buttons
		buttonCustomizeYourSword.setBackgroundResource(R.drawable.button);
		buttonChangeBackground.setBackgroundResource(R.drawable.button);
		buttonChangeSound.setBackgroundResource(R.drawable.button);
		buttonOtherSettings.setBackgroundResource(R.drawable.button);

		switch(button.getId()){
			case R.id.buttonCustomizeYourSword :
				// The sword and background panels scroll the view to the top before showing. The
				// sound and other panels are shown first and then scrolled to the bottom.
				if(selectedPanel != 1){
					scrollView.scrollTo(0, 0);
					layoutSwordCustomize.setVisibility(View.VISIBLE);
					buttonCustomizeYourSword.setBackgroundResource(R.drawable.button_top);
					selectedPanel = 1;
				} else {
					selectedPanel = 0;
				}
				break;
			case R.id.buttonChangeBackground :
				if(selectedPanel != 2){
					scrollView.scrollTo(0, 0);
					layoutChangeBackground.setVisibility(View.VISIBLE);
					buttonChangeBackground.setBackgroundResource(R.drawable.button_top);
					selectedPanel = 2;
				} else {
					selectedPanel = 0;
				}
				break;
			case R.id.buttonChangeSound :
				if(selectedPanel != 3){
					layoutChangeSound.setVisibility(View.VISIBLE);
					buttonChangeSound.setBackgroundResource(R.drawable.button_top);
					scrollView.fullScroll(View.FOCUS_DOWN);
					selectedPanel = 3;
				} else {
					selectedPanel = 0;
				}
				break;
			case R.id.buttonOtherSettings :
				if(selectedPanel != 4){
					layoutOtherSettingsOptions.setVisibility(View.VISIBLE);
					buttonOtherSettings.setBackgroundResource(R.drawable.button_top);
					scrollView.fullScroll(View.FOCUS_DOWN);
					selectedPanel = 4;
				} else {
					selectedPanel = 0;
				}
				break;
		}
	}

	/**
	 * Steps colorIndex with wrap-around. With 6 colors, Left at 0 gives 5 and Right at 5 gives 0.
	 * Both the position and the drawable id are saved before the animation starts;
	 * applySavedSettings reads only the position.
	 */
	@OnClick({R.id.viewSwordColorLeft, R.id.viewSwordColorRight})
	void changeColor(View view){
		switch(view.getId()){
			case R.id.viewSwordColorLeft :
				if(colorIndex > 0) { colorIndex--; } else { colorIndex = swordColors.size() - 1; }
				break;
			case R.id.viewSwordColorRight :
				if(colorIndex < swordColors.size() - 1) { colorIndex++; } else { colorIndex = 0; }
				break;
		}
		Prefs.putInt(context, "color_number", colorIndex);
		Prefs.putInt(context, "color_resource", swordColors.get(colorIndex).getSecond());

		// The new color is applied in onAnimationEnd, after the zoom-out. colorIndex is read at
		// that moment, so quick repeated clicks end on the latest choice.
		YoYo.with(Techniques.ZoomOutDown).duration(100).withListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
			}
			@Override
			public void onAnimationEnd(Animator animator) {
				viewSwordColor.setBackgroundResource(swordColors.get(colorIndex).getSecond());
				YoYo.with(Techniques.ZoomInUp).duration(100).playOn(viewSwordColor);
			}
			@Override
			public void onAnimationCancel(Animator animator) {
			}
			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		}).playOn(viewSwordColor);
		YoYo.with(Techniques.Swing).duration(400).playOn(view);
	}

	@OnClick({R.id.viewSwordHiltLeft, R.id.viewSwordHiltRight})
	void changeHilt(final View view){
		switch(view.getId()){
			case R.id.viewSwordHiltLeft :
				if(hiltIndex > 0) { hiltIndex--; } else { hiltIndex = hilts.size() - 1; }
				YoYo.with(Techniques.ZoomOut).duration(50).playOn(viewSwordColor);
				YoYo.with(Techniques.SlideOutLeft).duration(300).withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
					}
					@Override
					public void onAnimationEnd(Animator animator) {
						viewSwordColor.setVisibility(View.GONE);
						// The hilt drawable changes only once the slide-out has ended, reading
						// hiltIndex at that moment.
						viewSwordHilt.setBackgroundResource(hilts.get(hiltIndex).getSecond());
						YoYo.with(Techniques.SlideInRight).duration(300).withListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}
							@Override
							public void onAnimationEnd(Animator animator) {
								viewSwordColor.setVisibility(View.VISIBLE);
								YoYo.with(Techniques.ZoomIn).duration(300).playOn(viewSwordColor);
							}
							@Override
							public void onAnimationCancel(Animator animator) {
							}
							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						}).playOn(viewSwordHilt);
					}
					@Override
					public void onAnimationCancel(Animator animator) {
					}
					@Override
					public void onAnimationRepeat(Animator animator) {
					}
				}).playOn(viewSwordHilt);
				break;
			case R.id.viewSwordHiltRight :
				if(hiltIndex < hilts.size() - 1) { hiltIndex++; } else { hiltIndex = 0; }
				YoYo.with(Techniques.ZoomOut).duration(300).playOn(viewSwordColor);
				YoYo.with(Techniques.SlideOutRight).duration(300).withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {
					}
					@Override
					public void onAnimationEnd(Animator animator) {
						viewSwordColor.setVisibility(View.GONE);
						viewSwordHilt.setBackgroundResource(hilts.get(hiltIndex).getSecond());
						YoYo.with(Techniques.SlideInLeft).duration(300).withListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {
							}
							@Override
							public void onAnimationEnd(Animator animator) {
								viewSwordColor.setVisibility(View.VISIBLE);
								YoYo.with(Techniques.ZoomIn).duration(300).playOn(viewSwordColor);
							}
							@Override
							public void onAnimationCancel(Animator animator) {
							}
							@Override
							public void onAnimationRepeat(Animator animator) {
							}
						}).playOn(viewSwordHilt);
					}
					@Override
					public void onAnimationCancel(Animator animator) {
					}
					@Override
					public void onAnimationRepeat(Animator animator) {
					}
				}).playOn(viewSwordHilt);
				break;
		}
		// Saved right away, before any animation ends, so leaving the screen mid-animation still
		// keeps the new hilt.
		Prefs.putInt(context, "hilt_number", hiltIndex);
		Prefs.putInt(context, "hilt", hilts.get(hiltIndex).getSecond());

		YoYo.with(Techniques.Swing).duration(400).playOn(view);
	}

	@OnClick({R.id.viewChangeBackgroundLeft, R.id.viewChangeBackgroundRight})
	void changeBackground(final View view){
		// Hide brightness
		viewChangeBackgroundBrightness.setVisibility(View.GONE);
		Prefs.putInt(context, "background_brightness", 50);
		// Moves the bar back to the middle. If it was elsewhere, the attached listener runs and
		// hides the overlay.
		seekBarBrightness.setProgress(50);

		switch(view.getId()){
			case R.id.viewChangeBackgroundLeft :
				// last records where the step started. Coming from the camera position there is no
				// slide-out; the new background is applied and slid in at once.
				int last = backgroundIndex;
				if(backgroundIndex > 0) { backgroundIndex--; } else { backgroundIndex = backgrounds.size(); }
				if(last == backgrounds.size()){
					// From the camera position, stepping left lands below size unless the list is
					// empty. In that case the index wraps back to 0, which is the camera position
					// again.
					if(backgroundIndex < backgrounds.size()){
						surfaceView.setVisibility(View.GONE);
						// transparent_background records whether the camera position is selected:
						// false for an image, true for the camera.
						Prefs.putBoolean(context, "transparent_background", false);
						Prefs.putInt(context, "background", backgrounds.get(backgroundIndex).getSecond());
						viewChangeBackground.setBackgroundResource(backgrounds.get(backgroundIndex).getSecond());
						YoYo.with(Techniques.SlideInRight).duration(300).playOn(viewChangeBackground);
					} else {
						Prefs.putBoolean(context, "transparent_background", true);
						surfaceView.setVisibility(View.VISIBLE);
						SurfaceHolder previewSurfaceHolder = surfaceView.getHolder();
						previewSurfaceHolder.addCallback(this);
						previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
						YoYo.with(Techniques.SlideInRight).duration(300).playOn(surfaceView);
					}
				} else {
					// From an image, the current image slides out first. The new choice is applied
					// in onAnimationEnd, reading backgroundIndex at that moment.
					YoYo.with(Techniques.SlideOutLeft).duration(300).withListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}
						@Override
						public void onAnimationEnd(Animator animator) {
							if(backgroundIndex < backgrounds.size()){
								surfaceView.setVisibility(View.GONE);
								Prefs.putBoolean(context, "transparent_background", false);
								Prefs.putInt(context, "background", backgrounds.get(backgroundIndex).getSecond());
								viewChangeBackground.setBackgroundResource(backgrounds.get(backgroundIndex).getSecond());
								YoYo.with(Techniques.SlideInRight).duration(300).playOn(viewChangeBackground);
							} else {
								Prefs.putBoolean(context, "transparent_background", true);
								surfaceView.setVisibility(View.VISIBLE);
								SurfaceHolder previewSurfaceHolder = surfaceView.getHolder();
								// SettingsActivity.this is needed because inside the listener this
								// refers to the AnimatorListener, not the activity.
								previewSurfaceHolder.addCallback(SettingsActivity.this);
								previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
								YoYo.with(Techniques.SlideInRight).duration(300).playOn(surfaceView);
							}
						}
						@Override
						public void onAnimationCancel(Animator animator) {
						}
						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					}).playOn(viewChangeBackground);
				}
				break;
			case R.id.viewChangeBackgroundRight :
				last = backgroundIndex;
				// Right counts up to size, the camera position, and wraps from size to 0.
				if(backgroundIndex < backgrounds.size()) { backgroundIndex++; } else { backgroundIndex = 0; }
				if(last == backgrounds.size()){
					if(backgroundIndex < backgrounds.size()){
						surfaceView.setVisibility(View.GONE);
						Prefs.putBoolean(context, "transparent_background", false);
						Prefs.putInt(context, "background", backgrounds.get(backgroundIndex).getSecond());
						viewChangeBackground.setBackgroundResource(backgrounds.get(backgroundIndex).getSecond());
						YoYo.with(Techniques.SlideInLeft).duration(300).playOn(viewChangeBackground);
					} else {
						Prefs.putBoolean(context, "transparent_background", true);
						surfaceView.setVisibility(View.VISIBLE);
						SurfaceHolder previewSurfaceHolder = surfaceView.getHolder();
						previewSurfaceHolder.addCallback(this);
						previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
						YoYo.with(Techniques.SlideInLeft).duration(300).playOn(surfaceView);
					}
				} else {
					YoYo.with(Techniques.SlideOutRight).duration(300).withListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animator) {
						}
						@Override
						public void onAnimationEnd(Animator animator) {
							if(backgroundIndex < backgrounds.size()){
								surfaceView.setVisibility(View.GONE);
								Prefs.putBoolean(context, "transparent_background", false);
								Prefs.putInt(context, "background", backgrounds.get(backgroundIndex).getSecond());
								viewChangeBackground.setBackgroundResource(backgrounds.get(backgroundIndex).getSecond());
								YoYo.with(Techniques.SlideInLeft).duration(300).playOn(viewChangeBackground);
							} else {
								Prefs.putBoolean(context, "transparent_background", true);
								surfaceView.setVisibility(View.VISIBLE);
								SurfaceHolder previewSurfaceHolder = surfaceView.getHolder();
								previewSurfaceHolder.addCallback(SettingsActivity.this);
								previewSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
								YoYo.with(Techniques.SlideInLeft).duration(300).playOn(surfaceView);
							}
						}
						@Override
						public void onAnimationCancel(Animator animator) {
						}
						@Override
						public void onAnimationRepeat(Animator animator) {
						}
					}).playOn(viewChangeBackground);
				}
				break;
		}
		// Saved immediately, before any slide finishes, just as the color and hilt are.
		Prefs.putInt(context, "background_background", backgroundIndex);

		YoYo.with(Techniques.Swing).duration(400).playOn(view);
	}

	/**
	 * Unchecks every button in the group by hand and checks the clicked one last, so exactly one
	 * stays checked. The stored number equals the button's position in listRadioButtonsStart,
	 * which applySavedSettings uses to check it again. Position 0 is stored without a preview.
	 */
	@OnClick({R.id.radioButton00, R.id.radioButton01, R.id.radioButton02, R.id.radioButton03, R.id.radioButton04, R.id.radioButton05})
	void soundStart(RadioButton button){
		for(int i = 0; i < listRadioButtonsStart.size(); i++){
			listRadioButtonsStart.get(i).setChecked(false);
		}
		switch(button.getId()){
			case R.id.radioButton00 :
				Prefs.putInt(context, "sound_start", 0);
				break;
			case R.id.radioButton01 :
				Prefs.putInt(context, "sound_start", 1);
				playSound(R.raw.start01);
				break;
			case R.id.radioButton02 :
				Prefs.putInt(context, "sound_start", 2);
				playSound(R.raw.start02);
				break;
			case R.id.radioButton03 :
				Prefs.putInt(context, "sound_start", 3);
				playSound(R.raw.start03);
				break;
			case R.id.radioButton04 :
				Prefs.putInt(context, "sound_start", 4);
				playSound(R.raw.start04);
				break;
			case R.id.radioButton05 :
				Prefs.putInt(context, "sound_start", 5);
				playSound(R.raw.start05);
				break;
		}
		// Checked after the loop, because the loop would otherwise clear it again.
		button.setChecked(true);
	}

	/**
	 * Same rule for the during group: the stored number is the list position, and position 0 plays
	 * no preview.
	 */
	@OnClick({R.id.radioButton10, R.id.radioButton11, R.id.radioButton12, R.id.radioButton13, R.id.radioButton14, R.id.radioButton15})
	void soundDuring(RadioButton button){
		for(int i = 0; i < listRadioButtonsDuring.size(); i++){
			listRadioButtonsDuring.get(i).setChecked(false);
		}
		switch(button.getId()){
			case R.id.radioButton10 :
				Prefs.putInt(context, "sound_during", 0);
				break;
			case R.id.radioButton11 :
				Prefs.putInt(context, "sound_during", 1);
				playSound(R.raw.idle01);
				break;
			case R.id.radioButton12 :
				Prefs.putInt(context, "sound_during", 2);
				playSound(R.raw.idle02);
				break;
			case R.id.radioButton13 :
				Prefs.putInt(context, "sound_during", 3);
				playSound(R.raw.idle03);
				break;
			case R.id.radioButton14 :
				Prefs.putInt(context, "sound_during", 4);
				playSound(R.raw.idle04);
				break;
			case R.id.radioButton15 :
				Prefs.putInt(context, "sound_during", 5);
				playSound(R.raw.idle05);
				break;
		}
		button.setChecked(true);
	}

	/**
	 * Same rule for the shot group; each preview uses that set's first swing clip.
	 */
	@OnClick({R.id.radioButton20, R.id.radioButton21, R.id.radioButton22, R.id.radioButton23, R.id.radioButton24, R.id.radioButton25})
	void soundShot(RadioButton button){
		for(int i = 0; i < listRadioButtonsShot.size(); i++){
			listRadioButtonsShot.get(i).setChecked(false);
		}
		switch(button.getId()){
			case R.id.radioButton20 :
				Prefs.putInt(context, "sound_shot", 0);
				break;
			case R.id.radioButton21 :
				Prefs.putInt(context, "sound_shot", 1);
				playSound(R.raw.swing01_01);
				break;
			case R.id.radioButton22 :
				Prefs.putInt(context, "sound_shot", 2);
				playSound(R.raw.swing02_01);
				break;
			case R.id.radioButton23 :
				Prefs.putInt(context, "sound_shot", 3);
				playSound(R.raw.swing03_01);
				break;
			case R.id.radioButton24 :
				Prefs.putInt(context, "sound_shot", 4);
				playSound(R.raw.swing04_01);
				break;
			case R.id.radioButton25 :
				Prefs.putInt(context, "sound_shot", 5);
				playSound(R.raw.swing05_01);
				break;
		}
		button.setChecked(true);
	}

	/**
	 * Same rule for the stop group, with off clips as previews.
	 */
	@OnClick({R.id.radioButton30, R.id.radioButton31, R.id.radioButton32, R.id.radioButton33, R.id.radioButton34, R.id.radioButton35})
	void soundStop(RadioButton button){
		for(int i = 0; i < listRadioButtonsStop.size(); i++){
			listRadioButtonsStop.get(i).setChecked(false);
		}
		switch(button.getId()){
			case R.id.radioButton30 :
				Prefs.putInt(context, "sound_stop", 0);
				break;
			case R.id.radioButton31 :
				Prefs.putInt(context, "sound_stop", 1);
				playSound(R.raw.off01);
				break;
			case R.id.radioButton32 :
				Prefs.putInt(context, "sound_stop", 2);
				playSound(R.raw.off02);
				break;
			case R.id.radioButton33 :
				Prefs.putInt(context, "sound_stop", 3);
				playSound(R.raw.off03);
				break;
			case R.id.radioButton34 :
				Prefs.putInt(context, "sound_stop", 4);
				playSound(R.raw.off04);
				break;
			case R.id.radioButton35 :
				Prefs.putInt(context, "sound_stop", 5);
				playSound(R.raw.off05);
				break;
		}
		button.setChecked(true);
	}


	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the pool's native audio resources.
		soundPool.release();
	}

	@Override
	public void onBackPressed() {
		handleBack(-1);
	}

	/**
	 * Builds (position, drawable id) pairs from an array resource. getResourceId yields 0 for an
	 * entry that is not a resource reference. The TypedArray is recycled once read and must not be
	 * used after that.
	 */
	private List<IntPair> loadResourceList(int arrayId) {
		List<IntPair> entries = new ArrayList<>();
		TypedArray taId = getResources().obtainTypedArray(arrayId);
		for (int index = 0; index < taId.length(); index++) {
			entries.add(new IntPair(index, taId.getResourceId(index, 0)));
		}
		taId.recycle();
		return entries;
	}

	/**
	 * autoPause pauses every stream this pool is playing, so previews do not overlap. The new
	 * sample then loads asynchronously and starts in the load-complete listener set in onCreate.
	 */
	private void playSound(final int soundId){
		soundPool.autoPause();
		// Unloads the previous preview's sample, so the pool keeps one sample at a time.
		soundPool.unload(previewSampleId);
		previewSampleId = soundPool.load(context, soundId, 1);
		// animation_speaker must be an AnimationDrawable, or the cast below throws.
		imageViewSpeaker.setBackgroundResource(R.drawable.animation_speaker);
		AnimationDrawable animationDrawable = (AnimationDrawable)imageViewSpeaker.getBackground();
		animationDrawable.start();
		// Cancelling the previous timer keeps it from restoring the static icon while the new
		// preview is still playing.
		if(speakerCountdown != null){
			speakerCountdown.cancel();
		}
		// The timer runs for getSoundDuration(soundId) milliseconds. The one-second tick does
		// nothing; only onFinish matters, and it shows the static speaker icon again.
		speakerCountdown = new CountDownTimer(getSoundDuration(soundId), 1000) {
			public void onTick(long millisUntilFinished) {
				// Do nothing
			}
			public void onFinish() {
				imageViewSpeaker.setBackgroundResource(R.drawable.speaker01);
			}
		}.start();
	}

}
