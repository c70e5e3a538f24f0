package com.renvaza.tools.psm.gui;

import com.renvaza.tools.psm.model.ErrorsWarnings;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * What the main window asks of each of its project panels.
 */
public interface PSMPanelOperations {

    /** Fills the panel from the open project. */
    PSMPanelOperations load() throws IOException;

    /** Writes the panel's data into the project properties. */
    void save(Properties props);

    /** Lists what is wrong in the panel's data. */
    List<ErrorsWarnings> validateInputData();

    /** Brings the panel back to a new project's state. */
    void resetPanelData();

    /** Tells whether the data changed since it was loaded or saved. */
    boolean dataModificationOccured();

    /** Starts counting the panel's edits. */
    void initUndoManager();

    /** Names the panel's help topic. */
    String getHelpTag();

    /** Ends an edit still in progress, before saving. */
    void stopEditing();
}
