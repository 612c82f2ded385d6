package com.calterix.net;

import android.app.Application;
import android.content.Context;

/**
 * Base application: keeps the application context for the network and preference utilities.
 */
public class NetApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
