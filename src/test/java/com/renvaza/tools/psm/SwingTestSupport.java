package com.renvaza.tools.psm;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

/**
 * Finds the program's components and answers its message boxes in the tests.
 */
public final class SwingTestSupport {

    public static void onEdt(Runnable action) throws Exception {
        EventQueue.invokeAndWait(action);
    }

    /** Every component of that type under the container, in depth-first order. */
    public static <T extends Component> List<T> findAll(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : container.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container container, Class<T> type) {
        return findAll(container, type).get(0);
    }

    /** Clicks the button with that text later on the event thread, so a modal dialog may open. */
    public static void click(Container container, String text) {
        for (AbstractButton button : findAll(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                EventQueue.invokeLater(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Waits for a showing window of that type that is not a message box. */
    public static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing() && findAll(window, JOptionPane.class).isEmpty()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window " + type.getSimpleName());
    }

    /** Waits for a message box, answers it with the value and gives its message. */
    public static String answer(Object value) throws Exception {
        for (int i = 0; i < 300; i++) {
            for (Window window : Window.getWindows()) {
                List<JOptionPane> panes = window.isShowing() ? findAll(window, JOptionPane.class) : new ArrayList<JOptionPane>();
                if (!panes.isEmpty()) {
                    onEdt(() -> panes.get(0).setValue(value));
                    return String.valueOf(panes.get(0).getMessage());
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no message box");
    }
}
