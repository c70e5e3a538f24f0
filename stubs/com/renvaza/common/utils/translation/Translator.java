/*
 * Stand-in for the maker's translation library: gives the texts of the program's
 * translations.properties in English.
 */
package com.renvaza.common.utils.translation;

import com.renvaza.common.components.beans.JPlaceholderTextarea;
import com.renvaza.common.components.beans.JPlaceholderTextfield;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

public class Translator {

    private static Translator instance;

    private final Properties texts = new Properties();

    private Translator() {
        try (InputStream in = Translator.class.getResourceAsStream("/translations.properties")) {
            texts.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static synchronized Translator instance() {
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }

    /**
     * Gives the text of "KEY", "KEY:" or "${KEY}", keeping a trailing colon; an unknown key
     * comes back as it was.
     */
    public String getTranslation(String key) {
        if (key == null) {
            return null;
        }
        String name = key.trim();
        if (name.startsWith("${") && name.endsWith("}")) {
            name = name.substring(2, name.length() - 1);
        }
        String colon = name.endsWith(":") ? ":" : "";
        String text = texts.getProperty(name.substring(0, name.length() - colon.length()));
        return text == null ? key : text + colon;
    }

    /** Puts the texts in place of the keys in the component and all its children. */
    public void localizeComponent(Component component) {
        if (component instanceof Frame) {
            ((Frame) component).setTitle(getTranslation(((Frame) component).getTitle()));
        } else if (component instanceof Dialog) {
            ((Dialog) component).setTitle(getTranslation(((Dialog) component).getTitle()));
        } else if (component instanceof JLabel) {
            ((JLabel) component).setText(getTranslation(((JLabel) component).getText()));
        } else if (component instanceof AbstractButton) {
            ((AbstractButton) component).setText(getTranslation(((AbstractButton) component).getText()));
        } else if (component instanceof JPlaceholderTextarea) {
            JPlaceholderTextarea area = (JPlaceholderTextarea) component;
            area.setPlaceholderText(getTranslation(area.getPlaceholderText()));
        } else if (component instanceof JPlaceholderTextfield) {
            JPlaceholderTextfield field = (JPlaceholderTextfield) component;
            field.setPlaceholderText(getTranslation(field.getPlaceholderText()));
        } else if (component instanceof JTabbedPane) {
            JTabbedPane tabs = (JTabbedPane) component;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.setTitleAt(i, getTranslation(tabs.getTitleAt(i)));
            }
        }
        if (component instanceof JComponent && ((JComponent) component).getBorder() instanceof TitledBorder) {
            TitledBorder border = (TitledBorder) ((JComponent) component).getBorder();
            border.setTitle(getTranslation(border.getTitle()));
        }
        if (component instanceof JMenu) {
            for (Component item : ((JMenu) component).getMenuComponents()) {
                localizeComponent(item);
            }
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                localizeComponent(child);
            }
        }
    }
}
