/*
 * Stand-in start: plays the device under Robolectric. Android creates CoreApplication from the
 * manifest; this installs the stand-in service, drives the manager with -Dstate and -Dinfo, lets the
 * connection come up and prints the manager's answers. Its name is outside Surefire's test patterns:
 * mvn -B test -Dtest=EthernetStart -Dstate=true -Dinfo='{"ethernet_use_static_ip":true}'
 */
package com.cyratra.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyratra.system.ethernet.RemoteEthernetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EthernetStart {
    @Test
    public void start() throws Exception {
        EthernetDevice.install(RuntimeEnvironment.getApplication());
        RemoteEthernetManager manager = RemoteEthernetManager.getInstance();
        // The info is held while unbound and replayed on connecting; a state must wait for the
        // connection.
        manager.updateEthernetInfo(System.getProperty("info", "{}"));
        shadowOf(Looper.getMainLooper()).idle();
        manager.updateEthernetState(Boolean.getBoolean("state"));
        System.out.println("isOpen: " + manager.isOpen());
        System.out.println("isUserStaticIp: " + manager.isUserStaticIp());
    }
}
