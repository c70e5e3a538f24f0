package com.renvaza.tools.psm.multiconfig.gui;

/**
 * Names the logger of the multi-config's import errors.
 */
public class MultiConfigImportGui {
}
