/*
 * The app's Application. It keeps the running instance for getInstance() and starts the remote
 * Ethernet manager, whose construction asks to bind to the Ethernet service.
 */
package com.cyratra.system;

import android.app.Application;

import com.cyratra.system.ethernet.RemoteEthernetManager;

public class CoreApplication extends Application {
    private static CoreApplication instance = null;

    public static CoreApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RemoteEthernetManager.getInstance();
    }
}
