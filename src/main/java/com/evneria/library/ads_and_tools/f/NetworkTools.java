/*
 * Small static helpers for drawing a random integer in a range and for checking whether a Wi-Fi or
 * mobile network is connected.
 */
package com.evneria.library.ads_and_tools.f;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class NetworkTools {

    /**
     * Returns a value in the inclusive range min to max: min 3, max 5 gives nextInt(3) + 3, so 3,
     * 4 or 5; max must not be below min, or nextInt throws.
     */
    public static int randomInt(int min, int max){
        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Only the Wi-Fi and mobile network types are checked; any exception is logged and reported as
     * false.
     */
    public static Boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if ((wifiInfo != null && wifiInfo.isConnected()) || (mobileInfo != null && mobileInfo.isConnected()))
                return true;
        } catch (Exception e) {
            Log.e("TOOLS", "Error checking connection", e);
        }
        return false;
    }
}
