/*
 * Declares local Ethernet control: reading link info for a given state, switching static IP and
 * the interface on or off, checking address strings, and turning an EthrnethInfo into an
 * IpConfiguration that can then be applied. The constants are keys named for each static address
 * field and the static-IP flag.
 */
package com.cyratra.system.ethernet.Interface;

import android.net.IpConfiguration;

import com.cyratra.system.ethernet.EthrnethInfo;

public interface IEthernetManager {
    String ETHERNET_STATIC_IP = "ethernet_static_ip";                   // 以太网静态IP
    String ETHERNET_STATIC_NETMASK = "ethernet_static_netmask";         // 以太网静态子网掩码
    String ETHERNET_STATIC_GATEWAY = "ethernet_static_gateway";         // 以太网静态网关
    String ETHERNET_STATIC_DNS1 = "ethernet_static_dns1";               // 以太网静态DNS1
    String ETHERNET_STATIC_DNS2 = "ethernet_static_dns2";               // 以太网静态DNS2
    String ETHERNET_USE_STATIC_IP = "ethernet_use_static_ip";           // 以太网是否使用静态IP

    void getEthInfo(int ethState);

    boolean setUserStaticIp(boolean isStaticIp);

    boolean setEthernetEnabled(boolean enabled);

    boolean validateAddresses(String gatewayStr, boolean isGateway);

    IpConfiguration crateIpConfiguration(EthrnethInfo ethrnethInfo);

    boolean useStaticIp();

    void setStaticConfiguration(IpConfiguration config);
}
