/*
 * Stand-in for the maker's simulator library: the SNMPv3 privacy protocols.
 */
package com.renvaza.apps.simulator.common;

public enum SnmpEncr {
    NoEncr, DES, AES128, AES256C
}
