/*
 * Follows the change log through one project. It is loaded from PSM_PAN_V1_CHANGE_LOG in
 * project.properties, written back on each save, and cleared with its placeholder shown by
 * newProject. Exiting with unsaved text asks a question first.
 */
package com.renvaza.tools.psm.gui;

import static com.renvaza.tools.psm.SwingTestSupport.answer;
import static com.renvaza.tools.psm.SwingTestSupport.find;
import static com.renvaza.tools.psm.SwingTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvaza.common.components.beans.JPlaceholderTextarea;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PsmGeneratorGUITest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PsmGeneratorGUI gui;

    @After
    public void close() throws Exception {
        onEdt(() -> gui.dispose());
    }

    private String savedChangeLog(File project) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(project, "project.properties"))) {
            properties.load(in);
        }
        return properties.getProperty("PSM_PAN_V1_CHANGE_LOG");
    }

    @Test
    public void changeLogIsOpenedSavedAndResetAndExitAsksFirst() throws Exception {
        File project = folder.newFolder();
        Files.write(new File(project, "project.properties").toPath(), "PSM_PAN_V1_CHANGE_LOG=first version\n".getBytes());
        onEdt(() -> {
            gui = new PsmGeneratorGUI();
            gui.setVisible(true);
            gui.openProject(project);
        });
        JTabbedPane tabs = find(gui.getContentPane(), JTabbedPane.class);
        // Tab titles show the translated texts, change log first.
        assertEquals("Change log", tabs.getTitleAt(0));
        assertEquals("Multi-config", tabs.getTitleAt(1));
        JPlaceholderTextarea changeLog = find(gui.getContentPane(), JPlaceholderTextarea.class);
        assertEquals("first version", changeLog.getText());

        onEdt(() -> {
            changeLog.setText("second version");
            gui.saveProject();
        });
        assertEquals("second version", savedChangeLog(project));
        onEdt(() -> {
            changeLog.setText("");
            gui.saveProject();
        });
        // Expecting "" rather than null shows that an empty change log is still saved as a key.
        assertEquals("", savedChangeLog(project));

        onEdt(() -> {
            changeLog.setText("unsaved");
            // Nothing answers a message box inside onEdt, so newProject is expected to drop the
            // unsaved text without asking.
            gui.newProject();
        });
        assertEquals("", changeLog.getText());
        // The placeholder shows as the translated text.
        assertEquals("Write the changes of this version here", changeLog.getPlaceholderText());

        onEdt(() -> changeLog.setText("unsaved"));
        // Posted with invokeLater because exit opens a modal question; inside onEdt the test
        // thread would block until it is answered.
        java.awt.EventQueue.invokeLater(gui::exit);
        // Answering No keeps the window open.
        assertEquals("The project has unsaved changes. Drop them?", answer(JOptionPane.NO_OPTION));
        onEdt(() -> assertTrue(gui.isDisplayable()));
    }
}
