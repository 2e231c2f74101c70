/*
 * Schedules a repeating hourly wakeup alarm that starts AppRaterService, and checks whether that
 * alarm's PendingIntent already exists. Both methods write the shared static alarmIntent, so
 * whichever ran last decides its value.
 */
package com.evneria.library.ads_and_tools.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

public class AppRaterAlarm {
    private boolean alarmScheduled = false;
    public static PendingIntent alarmIntent;

    public void startRepeatingAlarm(Context context) {
        Intent intentServiceToStart = new Intent(context, AppRaterService.class);
        // Request code 0 and the same service intent are what the lookup in checkAlarmExists must
        // match to find this PendingIntent.
        alarmIntent = PendingIntent.getService(context, 0, intentServiceToStart, 0);
        long startingTimeInMillis = SystemClock.elapsedRealtime();
        // The first run is due immediately.
        long intervalInMillis = AlarmManager.INTERVAL_HOUR;
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device when the alarm is
        // due.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, startingTimeInMillis, intervalInMillis, alarmIntent);
        alarmScheduled = true;
        Log.d("app_rater", "AppRater notification service is running");
    }

    public boolean checkAlarmExists(Context context) {
        // With FLAG_NO_CREATE this returns null instead of creating a PendingIntent when none
        // matches.
        alarmIntent = PendingIntent.getService(context, 0, new Intent(context, AppRaterService.class), PendingIntent.FLAG_NO_CREATE);
        alarmScheduled = alarmIntent != null;
        return alarmScheduled;
    }

}
