/*
 * Stand-in for the device's part, under Robolectric: the package manager resolves the Ethernet
 * service's action to a component, and bindService connects to that component's binder. The start
 * and the tests both install the service through it.
 */
package com.cyratra.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

public final class EthernetDevice {
    public static final ComponentName SERVICE =
            new ComponentName("com.cyratra.ethernet", EthernetService.class.getName());

    /** Registers the stand-in service for the action and hands its binder to bindService. */
    public static EthernetService install(Application app) throws Exception {
        register(app, SERVICE);
        EthernetService service = Robolectric.setupService(EthernetService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, service.onBind(null));
        return service;
    }

    /** Makes the package manager answer the Ethernet service's action with this component. */
    public static void register(Application app, ComponentName component) throws Exception {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(component);
        packageManager.addIntentFilterForService(component, new IntentFilter("com.cyratra.Ethernet_Service"));
    }
}
