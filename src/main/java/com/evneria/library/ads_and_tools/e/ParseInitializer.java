/*
 * Sets up the Parse SDK with the given application credentials, then saves this device's
 * installation record in the background.
 */
package com.evneria.library.ads_and_tools.e;

import android.content.Context;

import com.parse.Parse;
import com.parse.ParseInstallation;

public class ParseInitializer {
    public static void initializeParse(Context context, String applicationId, String clientKey) {
        Parse.initialize(context, applicationId, clientKey);
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }
}
