/*
 * Stand-in for the maker's simulator library: the credentials an SNMP request is sent with.
 */
package com.renvaza.apps.simulator.common;

public class SnmpCredentials {

    private String readCommunity = "public";
    private String username = "";
    private SnmpAuth authentication = SnmpAuth.NoAuth;
    private String password = "";
    private SnmpEncr encryption = SnmpEncr.NoEncr;
    private String encryptionPassword = "";

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public SnmpAuth getAuthentication() {
        return authentication;
    }

    public void setAuthentication(SnmpAuth authentication) {
        this.authentication = authentication;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public SnmpEncr getEncryption() {
        return encryption;
    }

    public void setEncryption(SnmpEncr encryption) {
        this.encryption = encryption;
    }

    public String getEncryptionPassword() {
        return encryptionPassword;
    }

    public void setEncryptionPassword(String encryptionPassword) {
        this.encryptionPassword = encryptionPassword;
    }
}
