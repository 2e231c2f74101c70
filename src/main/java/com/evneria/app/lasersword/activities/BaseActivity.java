package com.evneria.app.lasersword.activities;

import android.app.Activity;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.evneria.app.lasersword.util.PreviewSizes;

import java.io.IOException;

import adnetwork.InterstitialAd;

/**
 * Base of the app's screens: loads and shows the ad network's interstitials, runs the camera
 * preview of a surface that a screen hands this callback, and tells a sound's length.
 */
public class BaseActivity extends Activity implements SurfaceHolder.Callback {

	/**
	 * Non-null only while a preview (or the sword screen's torch) is open. It is released in
	 * surfaceDestroyed and onPause.
	 */
	protected Camera camera;

	// Camera preview stuff
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens the camera only if none is held, so a repeated surfaceCreated does not open it a
		// second time.
		if(camera == null){
			camera = Camera.open();
			try {
				camera.setPreviewDisplay(holder);
				// Rotates the preview by 90 degrees.
				camera.setDisplayOrientation(90);
				camera.startPreview();
			} catch(IOException ioe){
				camera.release();
				camera = null;
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if(camera != null){
			Camera.Parameters parameters = camera.getParameters();
			// Picks one of the supported preview sizes to match the surface's new width and
			// height.
			Camera.Size size = PreviewSizes.chooseSize(parameters.getSupportedPreviewSizes(), width, height);
			parameters.setPreviewSize(size.width, size.height);
			camera.setParameters(parameters);
			// Restarts the preview so the new parameters take effect.
			camera.startPreview();
		}

	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops and releases the camera when the surface goes away. Nulling it lets the next
		// surfaceCreated open it again.
		if(camera != null){
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Frees the camera whenever the screen is paused. The null check keeps this from clashing
		// with surfaceDestroyed.
		if(camera != null){
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
	// Camera preview stuff - end

	/**
	 * Returns the sound's length in milliseconds, or 0 if MediaPlayer.create returns null. The
	 * player exists only to read the duration and is released at once.
	 */
	protected long getSoundDuration(int soundId){
		long duration = 0;
		MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), soundId);
		if(mediaPlayer != null) {
			duration = mediaPlayer.getDuration();
			mediaPlayer.release();
		}
		return duration;
	}


	private InterstitialAd interstitialAd;

	/**
	 * Set by handleBack, so that closing the exit ad also closes the screen.
	 */
	private boolean leaving;

	/**
	 * Loads an interstitial. When an ad is closed, the screen closes if the user was leaving, or
	 * else the next ad is loaded.
	 */
	protected void prepareAds() {
		interstitialAd = new InterstitialAd(this, new Runnable() {
			@Override
			public void run() {
				if (leaving) {
					finish();
				} else {
					interstitialAd.load();
				}
			}
		});
		interstitialAd.load();
	}

	/**
	 * Shows the loaded interstitial, if one is loaded. Returns whether one was shown.
	 */
	protected boolean showAds(int placement) {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			return true;
		}
		return false;
	}

	/**
	 * Shows the exit ad, if one is loaded, and closes the screen: at once when no ad was shown,
	 * otherwise when the user closes the ad.
	 */
	protected void handleBack(int placement) {
		leaving = true;
		if (!showAds(placement)) {
			finish();
		}
	}
}
