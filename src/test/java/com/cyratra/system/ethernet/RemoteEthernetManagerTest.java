/*
 * The manager's jobs, with CoreApplication started from the manifest and the stand-in Ethernet
 * service installed as the device would. The manager is a singleton that outlives each test, so
 * each test begins by disconnecting it, once a test has seen its connection.
 */
package com.cyratra.system.ethernet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.cyratra.stub.EthernetDevice;
import com.cyratra.stub.EthernetService;
import com.cyratra.system.CoreApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteEthernetManagerTest {
    /**
     * Stays null until some test has called connect(), so the first test to run starts without a
     * disconnect.
     */
    private static ServiceConnection connection = null;     // the manager's, as long-lived as it
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same manager serves every test, so its last answers and any held info can carry over
     * from earlier tests.
     */
    private final RemoteEthernetManager manager = RemoteEthernetManager.getInstance();
    private EthernetService service;

    @Before
    public void installAndDisconnect() throws Exception {
        service = EthernetDevice.install(app);
        // Runs after install so the manager drops its old binder and the next call binds to this
        // test's fresh service.
        disconnect();
    }

    private void disconnect() {
        if (connection != null) {
            // Delivering the disconnect makes the manager count itself unbound, so its next call
            // binds again.
            connection.onServiceDisconnected(EthernetDevice.SERVICE);
        }
    }

    /** Delivers the connections that the binds asked for; returns how many binds were asked. */
    private int connect() {
        // Binding posts onServiceConnected to the main looper; idling runs it, and only then does
        // the manager hold a binder.
        shadowOf(Looper.getMainLooper()).idle();
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        connection = bound.get(0);
        // The list keeps every bind asked for in this test, so a rebind after a disconnect makes
        // it 2.
        return bound.size();
    }

    @Test
    public void startKeepsTheManifestsAppAndTheManagerReachesTheServiceThroughIt() {
        assertSame(app, CoreApplication.getInstance());
        // Any call starts the bind; its own answer is ignored because no connection exists yet.
        manager.isOpen();
        assertEquals(1, connect());
        manager.updateEthernetState(true);
        assertTrue(service.open);
    }

    @Test
    public void isOpenAnswersFromTheServiceAndUnboundGivesTheLastAnswer() {
        manager.isOpen();
        connect();
        manager.updateEthernetState(true);
        assertTrue(manager.isOpen());
        disconnect();
        service.open = false;
        // Unbound, the manager does not ask the service, so the false set above stays unseen and
        // the last answer, true, comes back.
        assertTrue(manager.isOpen());
    }

    @Test
    public void isUserStaticIpAnswersFromTheServiceAndFailedOrUnboundGivesTheLastAnswer() {
        manager.isUserStaticIp();
        connect();
        manager.updateEthernetInfo("{\"ethernet_use_static_ip\":true}");
        assertTrue(manager.isUserStaticIp());
        manager.updateEthernetInfo("not json");
        // The service cannot parse this and throws RemoteException, so the manager keeps its last
        // answer, true.
        assertTrue(manager.isUserStaticIp());
        disconnect();
        service.infos.clear();
        assertTrue(manager.isUserStaticIp());
    }

    @Test
    public void infoMadeWhileUnboundIsHeldAndOnlyTheLatestReplayed() {
        manager.updateEthernetInfo("first");
        manager.updateEthernetInfo("second");
        // Nothing reaches the service before connecting; on connecting only "second" is pushed,
        // not "first".
        assertTrue(service.infos.isEmpty());
        connect();
        assertEquals(List.of("second"), service.infos);
    }

    @Test
    public void stateMadeWhileUnboundIsNotKept() {
        manager.updateEthernetState(true);
        connect();
        // A state pushed while unbound is dropped, so the service still reports false after
        // connecting.
        assertFalse(service.open);
        assertFalse(manager.isOpen());
    }

    @Test
    public void explicitIntentOnlyForTheOneServiceThatAnswers() throws Exception {
        Intent action = new Intent("com.cyratra.Ethernet_Service");
        assertEquals(EthernetDevice.SERVICE, manager.createExplicitFromImplicitIntent(app, action).getComponent());
        assertNull(manager.createExplicitFromImplicitIntent(app, new Intent("com.cyratra.None")));
        ComponentName other = new ComponentName("com.cyratra.other", "Other");
        EthernetDevice.register(app, other);
        // With two components answering the action, the intent cannot be made explicit and null
        // comes back.
        assertNull(manager.createExplicitFromImplicitIntent(app, action));
        // Binding fails and is only printed; a later call tries again.
        manager.isOpen();
        // Without an explicit intent no bind is recorded; once the extra component is removed, the
        // next call binds.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        shadowOf(app.getPackageManager()).removeService(other);
        manager.isOpen();
        assertEquals(1, connect());
    }

    @Test
    public void afterDisconnectTheNextCallBindsAgainInsteadOfCallingTheDeadService() {
        manager.isOpen();
        connect();
        disconnect();
        manager.updateEthernetState(true);
        assertFalse(service.open);
        // The state call above started a new bind instead of reaching the service, so two binds
        // are now recorded.
        assertEquals(2, connect());
        manager.updateEthernetState(true);
        assertTrue(service.open);
    }
}
