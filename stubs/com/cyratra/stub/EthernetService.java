/*
 * Stand-in for the separate Ethernet service app that RemoteEthernetManager binds to: not this
 * project's. It keeps what is pushed to it and answers from that. isUserStaticIp() reads the last
 * info as a JSON object keyed by IEthernetManager's constants.
 */
package com.cyratra.stub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyratra.system.IRemoteEthernetService;
import com.cyratra.system.ethernet.Interface.IEthernetManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EthernetService extends Service {
    public boolean open = false;                            // the last state pushed
    public final List<String> infos = new ArrayList<>();    // every info pushed, oldest first

    @Override
    public IBinder onBind(Intent intent) {
        return new IRemoteEthernetService.Stub() {
            @Override
            public boolean isOpen() {
                return open;
            }

            @Override
            public boolean isUserStaticIp() throws RemoteException {
                if (infos.isEmpty()) {
                    return false;
                }
                try {
                    return new JSONObject(infos.get(infos.size() - 1))
                            .optBoolean(IEthernetManager.ETHERNET_USE_STATIC_IP);
                } catch (JSONException e) {
                    throw new RemoteException(e.getMessage());
                }
            }

            @Override
            public void updateEthernetInfo(String data) {
                infos.add(data);
            }

            @Override
            public void updateEthernetState(boolean enabled) {
                open = enabled;
            }
        };
    }
}
