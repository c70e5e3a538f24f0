package com.renvaza.tools.psm.model;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Counts each insertion into or removal from a document as one modification.
 */
public class UndoableDocumentListener implements DocumentListener {

    @Override
    public void insertUpdate(DocumentEvent e) {
        UndoManager.modifications++;
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        UndoManager.modifications++;
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
    }
}
