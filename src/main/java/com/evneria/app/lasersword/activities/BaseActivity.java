package com.evneria.app.lasersword.activities;

import android.app.Activity;

import adnetwork.InterstitialAd;

/**
 * Base of the app's screens: loads and shows the ad network's interstitials.
 */
public class BaseActivity extends Activity {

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
