/*
 * Ethernet link info that IEthernetManager turns into an IpConfiguration. No member is used yet.
 */
package com.cyratra.system.ethernet;

public class EthrnethInfo {
}
