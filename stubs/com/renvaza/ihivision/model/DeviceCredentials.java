/*
 * Stand-in for the maker's device model library: a device's SNMP credentials.
 */
package com.renvaza.ihivision.model;

public class DeviceCredentials {

    /** Holds one password. */
    public static class Password {

        private final String password;

        public Password(String password) {
            this.password = password;
        }

        public String getPassword() {
            return password;
        }
    }

    private final String snmpVersion;
    private final String username;
    private final String authentication;
    private final Password authenticationPassword;
    private final String privacy;
    private final Password privacyPassword;

    /**
     * @param snmpVersion "1" or "3"
     * @param authentication "", MD5, SHA or SHA256
     * @param privacy "", DES, AES128 or AES256C
     */
    public DeviceCredentials(String snmpVersion, String username, String authentication,
            String authenticationPassword, String privacy, String privacyPassword) {
        this.snmpVersion = snmpVersion;
        this.username = username;
        this.authentication = authentication;
        this.authenticationPassword = new Password(authenticationPassword);
        this.privacy = privacy;
        this.privacyPassword = new Password(privacyPassword);
    }

    public String getSnmpVersion() {
        return snmpVersion;
    }

    public String getUsername() {
        return username;
    }

    public String getAuthentication() {
        return authentication;
    }

    public Password getAuthenticationPassword() {
        return authenticationPassword;
    }

    public String getPrivacy() {
        return privacy;
    }

    public Password getPrivacyPassword() {
        return privacyPassword;
    }
}
