/*
 * Stand-in for the maker's simulator library: the settings of one dump of an SNMP agent.
 */
package com.renvaza.apps.simulator.dumper;

import com.renvaza.apps.simulator.common.SnmpCredentials;

public class DumperSettings {

    private String hostAddress;
    private int port = 161;
    /** The number of tries of each request. */
    private int retriesNo;
    /** In tenths of a second. */
    private int timeout;
    /** 0 for SNMPv1, 3 for SNMPv3. */
    private int version;
    private int oidsReceivedNotification;
    private SnmpCredentials snmpCredentials = new SnmpCredentials();
    private String startOid = "1.0";

    public String getHostAddress() {
        return hostAddress;
    }

    public void setHostAddress(String hostAddress) {
        this.hostAddress = hostAddress;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getRetriesNo() {
        return retriesNo;
    }

    public void setRetriesNo(int retriesNo) {
        this.retriesNo = retriesNo;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getOidsReceivedNotification() {
        return oidsReceivedNotification;
    }

    public void setOidsReceivedNotification(int oidsReceivedNotification) {
        this.oidsReceivedNotification = oidsReceivedNotification;
    }

    public SnmpCredentials getSnmpCredentials() {
        return snmpCredentials;
    }

    public void setSnmpCredentials(SnmpCredentials snmpCredentials) {
        this.snmpCredentials = snmpCredentials;
    }

    public String getStartOid() {
        return startOid;
    }

    public void setStartOid(String startOid) {
        this.startOid = startOid;
    }
}
