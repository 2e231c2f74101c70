package com.evneria.app.lasersword;

import android.app.Application;

import com.evneria.library.ads_and_tools.e.ParseInitializer;
import com.evneria.library.ads_and_tools.notifications.AppRaterHelper;

/**
 * The app's start: sets up the library's rate-us notifications and registers the installation
 * with the Parse server that the manifest's com.parse.SERVER_URL names.
 */
public class LaserSwordApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// The launching activity is relative to the package, as AppRaterService builds the class name.
		AppRaterHelper.saveNotificationConfig(this, getString(R.string.app_name), R.drawable.ic_launcher,
				getPackageName(), "activities.SettingsActivity", getResources().getStringArray(R.array.rate_us_messages));
		AppRaterHelper.ensureAlarmScheduled(this);
		ParseInitializer.initializeParse(this, getString(R.string.parse_application_id), getString(R.string.parse_client_key));
	}
}
