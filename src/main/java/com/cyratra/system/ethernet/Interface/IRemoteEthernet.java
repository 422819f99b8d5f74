/*
 * Contract for querying Ethernet state and pushing Ethernet changes to another component.
 */
package com.cyratra.system.ethernet.Interface;

/**
 * 远程以太网控制接口
 */
public interface IRemoteEthernet {

    boolean isOpen();

    boolean isUserStaticIp();

    void updateEthernetInfo(String data);

    void updateEthernetState(boolean enabled);
}
