/*
 * Stand-in for the maker's simulator library: checks of the SNMP settings a user types.
 */
package com.renvaza.apps.simulator.common;

public class InputValidator {

    /** A whole number from 1 to 65535. */
    public static boolean isPortValid(String port) {
        try {
            int value = Integer.parseInt(port.trim());
            return value >= 1 && value <= 65535;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** A number from min to max. */
    public static boolean isValidTimeOutDecimal(String timeout, float min, float max) {
        try {
            float value = Float.parseFloat(timeout.trim());
            return value >= min && value <= max;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    /** Not empty and without white space. */
    public static boolean isComunityValid(String community) {
        return community.matches("\\S+");
    }

    /** Whole numbers joined by dots, at least two. */
    public static boolean isOidValid(String oid) {
        return oid.matches("\\d+(\\.\\d+)+");
    }
}
