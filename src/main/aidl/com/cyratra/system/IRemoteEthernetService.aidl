// The Ethernet service app's binder interface: the calls RemoteEthernetManager makes.
package com.cyratra.system;

interface IRemoteEthernetService {
    boolean isOpen();

    boolean isUserStaticIp();

    void updateEthernetInfo(String data);

    void updateEthernetState(boolean enabled);
}
