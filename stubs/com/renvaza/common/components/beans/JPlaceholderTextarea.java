/*
 * Stand-in for the maker's components library: a text area that paints a grey placeholder
 * while it is empty. The placeholder is never part of its text.
 */
package com.renvaza.common.components.beans;

import java.awt.Graphics;

import javax.swing.JTextArea;

public class JPlaceholderTextarea extends JTextArea {

    private String placeholderText;

    public String getPlaceholderText() {
        return placeholderText;
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        JPlaceholderTextfield.paintPlaceholder(this, g, placeholderText);
    }
}
