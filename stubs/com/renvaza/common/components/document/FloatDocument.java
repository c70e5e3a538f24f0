/*
 * Stand-in for the maker's components library: a document that takes only what keeps its
 * text a decimal number, signed unless setSigned(false) is called.
 */
package com.renvaza.common.components.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FloatDocument extends PlainDocument {

    private boolean signed = true;

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        String current = getText(0, getLength());
        String result = current.substring(0, offset) + text + current.substring(offset);
        if (result.matches((signed ? "[-+]?" : "") + "\\d*\\.?\\d*")) {
            super.insertString(offset, text, attributes);
        }
    }
}
