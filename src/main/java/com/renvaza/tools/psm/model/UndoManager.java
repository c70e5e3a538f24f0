package com.renvaza.tools.psm.model;

/**
 * Counts the edits made since the project was created, opened or saved.
 */
public class UndoManager {

    public static int modifications = 0;

    public static boolean modificationOcured() {
        return modifications > 0;
    }
}
