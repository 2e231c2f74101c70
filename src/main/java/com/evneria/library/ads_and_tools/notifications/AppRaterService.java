/*
 * Runs each time the alarm fires: it reads the stored messages and a countdown counter from the
 * "app_rater" preferences, then posts one message as a notification when the app is not in the
 * foreground and the hour is 20. The counter holds how many messages are left. It starts at the
 * list size, and each notification shows entry size minus counter, then lowers the counter by one.
 * At zero it is reset to the size, so the list repeats. The service stops itself after each check.
 */
package com.evneria.library.ads_and_tools.notifications;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.evneria.library.ads_and_tools.R;

import java.util.Calendar;
import java.util.List;

public class AppRaterService extends Service {
    /**
     * Returned from onBind; its onTransact only defers to the default Binder handling.
     */
    private final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }
    };
    private int notificationCounter;
    /**
     * Set at the start of onStartCommand, before sendNotification and its helpers read from it.
     */
    private static PreferenceStore preferences;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        preferences = new PreferenceStore("app_rater", this.getBaseContext());

        int size =  preferences.getInt("notifications_array_size", 0);
        // With no counter stored yet, it starts at the list size, so the first message shown is
        // entry 0.
        this.notificationCounter = preferences.getInt("notification_counter", size);

        boolean countersIsEmpty = (this.notificationCounter <= 0);
        boolean arrayNotEmpty = ( preferences.getInt("notifications_array_size", 0) > 0);

        // A counter at or below zero with messages present means the list was used up; for
        // example, size 3 and counter 0 becomes 3 again.
        if(countersIsEmpty && arrayNotEmpty) {
            // Reset counters
            preferences.putInt("notification_counter", preferences.getInt("notifications_array_size", 0));
            this.notificationCounter = preferences.getInt("notification_counter", size);
        }

        boolean listIsOutOfData = (this.notificationCounter <= 0);
        String applicationPackage = preferences.getString("app_package", null);

        if(!listIsOutOfData && arrayNotEmpty) {
            // A reminder goes out only while the app's package is not the top task.
            if (!isAppRunning(applicationPackage)) {
                Log.d("app_rater", "Application is not running. Checking current hour..");
                if (isTopRatedHour()) {
                    sendNotification();
                    Log.d("app_rater", "Notification sent. There is " + notificationCounter + " notifications left.");
                } else {
                    Log.d("app_rater", "Current hour is not a top rated hour. Notification skipped.");
                }
            } else {
                Log.d("app_rater", "Application is running. Skipping hour check for notification service..");
            }
        } else {
            Log.d("app_rater", "List of notification messages has expired!");
        }

        // The check is done: the service stops, and the next alarm starts it again.
        stopSelf(startId);
        // The alarm starts the service again, so it does not need to be recreated if the system
        // kills it.
        return START_NOT_STICKY;
    }

    private boolean isTopRatedHour(){
        int hour =  Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Only the local hour from 20:00 to 20:59 counts.
        return (hour == 20);
    }

    private void sendNotification() {
        int icon = getNotificationIcon();
        String message = popNotificationMessage();
        String appTitle = preferences.getString("app_tittle", "app_tittle");
        String applicationPackage = preferences.getString("app_package", null);
        String launchingActivity =  preferences.getString("app_launching_activity", null);

        Intent intent = new Intent();
        // The class name is the package plus "." plus the stored activity, so the activity must be
        // given relative to the package.
        intent.setComponent(new ComponentName(applicationPackage, applicationPackage+"."+ launchingActivity));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification notification  = new Notification.Builder(this)
                .setContentTitle(appTitle)
                .setContentText(message)
                .setSmallIcon(icon)
                .setContentIntent(pendingIntent)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 makes each reminder replace the previous one.
        manager.notify(0, notification);
    }

    public boolean isAppRunning(String applicationPackage) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(1);
        // Only the single top task is fetched, and its top activity's package is compared with the
        // stored one.
        return (taskInfo.size() > 0 && taskInfo.get(0).topActivity.getPackageName().equals(applicationPackage));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private int getNotificationIcon() {
        int icon = preferences.getInt("app_icon_id", 0);

        //If default value remains, use a generic icon
        if (icon == 0) {
            icon = R.drawable.crosspromo_lasersword;
        }
        return icon;
    }

    private String popNotificationMessage() {
        int size =  preferences.getInt("notifications_array_size", 0);
        String[] notificationMessageArray = new String[size];

        for (int x = 0; x < size; x++ ) {
                notificationMessageArray[x] =  preferences.getString("array_" + x, null);
        }

        // A counter N with size S picks index S - N: with 3 messages, counters 3, 2 and 1 give
        // entries 0, 1 and 2.
        String message = notificationMessageArray[size - this.notificationCounter];
        this.notificationCounter--;
        // The lowered counter is saved, so the next run continues with the following message.
        preferences.putInt("notification_counter", this.notificationCounter);
        return message;
    }
}
