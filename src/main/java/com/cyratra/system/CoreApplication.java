/*
 * The app's Application. It keeps the running instance for getInstance().
 */
package com.cyratra.system;

import android.app.Application;

public class CoreApplication extends Application {
    private static CoreApplication instance = null;

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
