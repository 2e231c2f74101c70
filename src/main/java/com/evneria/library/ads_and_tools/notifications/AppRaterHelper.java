/*
 * Entry points for the host app: one makes sure the hourly reminder alarm is scheduled, and the
 * other stores the title, icon, launch target and message list in the "app_rater" preferences that
 * AppRaterService reads.
 */
package com.evneria.library.ads_and_tools.notifications;

import android.content.Context;

public class AppRaterHelper {

    public static void ensureAlarmScheduled(Context context){
        // Verify notifications alarm
        AppRaterAlarm appRaterAlarm = new AppRaterAlarm();
        boolean alarmExists = appRaterAlarm.checkAlarmExists(context);
        if (!alarmExists) {
            appRaterAlarm.startRepeatingAlarm(context);
        }
    }

    /**
     * Messages are stored under keys array_0, array_1 and so on, and the size key tells the
     * service how many of them to read.
     */
    public static void saveNotificationConfig(Context context,String title,int iconID,String applicationPackage,String launchingActivity,String[] notifications){
        PreferenceStore store = new PreferenceStore("app_rater",context);
        store.putString("app_tittle",title);
        store.putInt("app_icon_id", iconID);
        store.putString("app_package", applicationPackage);
        store.putString("app_launching_activity", launchingActivity);
        store.putInt("notifications_array_size", notifications.length);
        // A counter left from a longer list would index before this list's start, so the list
        // starts over.
        if (store.getInt("notification_counter", 0) > notifications.length) {
            // For example, a stored counter of 5 with 3 new messages becomes 3, so the service
            // next shows entry 3 - 3 = 0.
            store.putInt("notification_counter", notifications.length);
        }
        for (int x = 0; x < notifications.length; x++ ) {
            store.putString("array_" + x, notifications[x]);
        }
    }
}
