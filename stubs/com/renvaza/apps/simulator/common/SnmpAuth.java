/*
 * Stand-in for the maker's simulator library: the SNMPv3 authentication protocols.
 */
package com.renvaza.apps.simulator.common;

public enum SnmpAuth {
    NoAuth, MD5, SHA, SHA256
}
