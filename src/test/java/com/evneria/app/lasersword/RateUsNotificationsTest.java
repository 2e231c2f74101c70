/*
 * Tests the rate-us reminders that the Application's onCreate sets up. One test checks the single
 * hourly alarm aimed at AppRaterService and that a repeated start keeps its trigger time. The
 * other runs the service at chosen local hours and with or without the app's screen in front,
 * checking which message is posted and that the list cycles. The run helper shifts the default
 * time zone so the real clock reads the wanted hour, restores it afterwards, and clears
 * notifications first, so a null result means that run posted nothing.
 */
package com.evneria.app.lasersword;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.evneria.app.lasersword.activities.SettingsActivity;
import com.evneria.library.ads_and_tools.notifications.AppRaterHelper;
import com.evneria.library.ads_and_tools.notifications.AppRaterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RateUsNotificationsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@Test
	public void theAppsStartSchedulesOneHourlyAlarmForTheService() {
		AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
		// The Application's onCreate has already run once before the test body, so exactly one
		// alarm is expected.
		assertEquals(1, alarms.size());
		assertEquals(AlarmManager.INTERVAL_HOUR, alarms.get(0).getIntervalMs());
		assertEquals(AppRaterService.class.getName(), shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());

		// Kept to show that a repeated onCreate five minutes later leaves the existing schedule as
		// it was instead of moving it.
		long due = alarms.get(0).getTriggerAtMs();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		app.onCreate();
		alarms = shadowOf(alarmManager).getScheduledAlarms();
		assertEquals(1, alarms.size());
		assertEquals(due, alarms.get(0).getTriggerAtMs());
	}

	/** Runs the service with the local clock at the given hour; returns the notification's text, or null. */
	private String runAtHour(int hour) {
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// Whole-hour offset from UTC to the wanted hour, folded into -12..11; +36 keeps the value
		// non-negative before the modulo. For hour 20 at 23 UTC: (-3 % 24 + 36) % 24 - 12 = 33 %
		// 24 - 12 = -3, so the local clock reads 20.
		int offset = ((hour - utcHour) % 24 + 36) % 24 - 12;
		// The offset is in milliseconds; only the local reading of the clock changes.
		TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
		try {
			notifications.cancelAll();
			// Creates the service and delivers one start command, as a firing of the hourly alarm
			// would.
			Robolectric.buildService(AppRaterService.class).create().startCommand(0, 1);
			// Looks up the notification posted under id 0.
			Notification notification = shadowOf(notifications).getNotification(0);
			return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void atHour20WithTheAppNotInFrontTheMessagesComeInOrderAndCycle() {
		String[] messages = app.getResources().getStringArray(R.array.rate_us_messages);
		// Runs one more time than there are messages, so the last run shows the list wrapping back
		// to its first entry.
		for (int run = 0; run <= messages.length; run++) {
			assertEquals(messages[run % messages.length], runAtHour(20));
		}
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
		assertEquals(SettingsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// At hour 19 no notification is posted.
		assertEquals(null, runAtHour(19));
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, SettingsActivity.class);
		// Makes the settings screen look like the top task, which counts as the app being in
		// front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		assertEquals(null, runAtHour(20));
		// Neither skipped run used up a message.
		task.topActivity = new ComponentName("other.app", "other.app.Main");
		// The loop above ended on messages[0] after wrapping, so the next in order is messages[1].
		assertEquals(messages[1], runAtHour(20));

		assertEquals(messages[2], runAtHour(20));
		assertEquals(messages[0], runAtHour(20));
		// Two messages are left: a list of one, saved now, starts over from its first.
		AppRaterHelper.saveNotificationConfig(app, "t", 0, app.getPackageName(), "activities.SettingsActivity", new String[]{"only"});
		assertEquals("only", runAtHour(20));
	}
}
