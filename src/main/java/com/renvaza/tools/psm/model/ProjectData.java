package com.renvaza.tools.psm.model;

import com.renvaza.ihivision.model.DeviceCredentials;

import java.util.Properties;

/**
 * The open project's data, shared by the main window and its panels.
 */
public class ProjectData {

    /** The project's properties, read from and saved to project.properties. */
    public static Properties projectProperties = new Properties();

    /** The device's SNMP credentials from the project's properties, or null. */
    public static DeviceCredentials deviceCredentials;
}
