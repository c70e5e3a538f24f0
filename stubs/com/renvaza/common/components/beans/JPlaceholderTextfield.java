/*
 * Stand-in for the maker's components library: a text field that paints a grey placeholder
 * while it is empty. The placeholder is never part of its text.
 */
package com.renvaza.common.components.beans;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class JPlaceholderTextfield extends JTextField {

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
        paintPlaceholder(this, g, placeholderText);
    }

    static void paintPlaceholder(JTextComponent field, Graphics g, String placeholder) {
        if (placeholder != null && field.getDocument().getLength() == 0) {
            Insets insets = field.getInsets();
            g.setColor(Color.GRAY);
            g.drawString(placeholder, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
