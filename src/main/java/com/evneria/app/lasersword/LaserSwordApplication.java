package com.evneria.app.lasersword;

import android.app.Application;

import com.evneria.library.ads_and_tools.notifications.AppRaterHelper;

/**
 * The app's start: sets up the library's rate-us notifications.
 */
public class LaserSwordApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The launching activity is relative to the package, as AppRaterService builds the class name.
		AppRaterHelper.saveNotificationConfig(this, getString(R.string.app_name), R.drawable.ic_launcher,
				getPackageName(), "activities.SettingsActivity", getResources().getStringArray(R.array.rate_us_messages));
		AppRaterHelper.ensureAlarmScheduled(this);
	}
}
