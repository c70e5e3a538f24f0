/*
 * Builds the main window from two panels, each shown as a tab and kept in panels so the project
 * actions can loop over them in tab order. New, open and save reset, load or write every panel and
 * keep the shared static state in step: ProjectData, the project location in Utils and the
 * modification count in UndoManager. Each of these actions leaves the count at zero, except a save
 * that fails. Actions that would drop data ask through mayDropChanges first. The dump wizard keeps
 * its first dialog here, and the settings step calls back through getWizzardDialog,
 * dumperSettingsBack and cancelWizard.
 */
package com.renvaza.tools.psm.gui;

import com.renvaza.common.utils.translation.Translator;
import com.renvaza.ihivision.model.DeviceCredentials;
import com.renvaza.tools.psm.gui.pannels.v1.ChangeLogPanelV1;
import com.renvaza.tools.psm.gui.pannels.v1.MultiConfigPanelV1;
import com.renvaza.tools.psm.gui.wizarddialogs.DumperSettingsDialog;
import com.renvaza.tools.psm.model.ErrorsWarnings;
import com.renvaza.tools.psm.model.ProjectData;
import com.renvaza.tools.psm.model.UndoManager;
import com.renvaza.tools.psm.utils.Utils;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The main window: a tab for each project panel, the project's menu and the dump wizard.
 */
public class PsmGeneratorGUI extends javax.swing.JFrame {

    /**
     * Panels in tab order; each tab component is also its entry here, which is what lets the help
     * action cast the selected tab to PSMPanelOperations.
     */
    private final List<PSMPanelOperations> panels = new ArrayList<PSMPanelOperations>();
    private final JTabbedPane tabs = new JTabbedPane();
    private final MultiConfigPanelV1 multiConfigPanel;
    /**
     * Starts empty, so the wizard's address field is blank until an address has been entered once.
     */
    private String agentIP = "";
    /**
     * Copy of agentIP taken when the wizard starts, which cancelWizard puts back.
     */
    private String agentIPBeforeWizard;
    /**
     * Replaced by a new dialog on each start of the wizard.
     */
    private JDialog wizzardDialog;
    /**
     * Made by the Next button of the first step, and disposed by dumperSettingsBack.
     */
    private DumperSettingsDialog dumperSettingsDialog;

    public PsmGeneratorGUI() {
        super("PSM_GENERATOR");
        // Kept in a field as well as in panels because the tokens menu item needs its multi-config
        // tokens.
        multiConfigPanel = new MultiConfigPanelV1(this);
        for (JPanel panel : new JPanel[]{new ChangeLogPanelV1(this), multiConfigPanel}) {
            tabs.addTab(panel.getName(), panel);
            // The cast needs every tab panel to implement PSMPanelOperations; one that doesn't
            // fails here with a ClassCastException.
            panels.add((PSMPanelOperations) panel);
        }
        add(tabs);

        javax.swing.JMenuBar menuBar = new javax.swing.JMenuBar();
        // Menu and item texts are translation keys, passed through localizeComponent once the
        // whole frame is built.
        JMenu project = new JMenu("PROJECT");
        addItem(project, "NEW", () -> {
            if (mayDropChanges()) {
                newProject();
            }
        });
        addItem(project, "OPEN", this::chooseProject);
        addItem(project, "SAVE", this::saveProject);
        addItem(project, "VALIDATE", this::validateProject);
        addItem(project, "EXIT", this::exit);
        menuBar.add(project);
        JMenu tools = new JMenu("TOOLS");
        addItem(tools, "DUMP_AGENT", this::startWizard);
        // The TreeSet sorts the tokens and drops duplicates before they are joined one per line.
        addItem(tools, "MULTICONFIG_TOKENS", () -> JOptionPane.showMessageDialog(this,
                String.join("\n", new TreeSet<String>(multiConfigPanel.getMultiConfigPanelTokens()))));
        // Asks the selected tab for its help tag, so the answer follows whichever tab is showing.
        addItem(tools, "HELP", () -> JOptionPane.showMessageDialog(this,
                Translator.instance().getTranslation("HELP_TOPIC:") + " " + ((PSMPanelOperations) tabs.getSelectedComponent()).getHelpTag()));
        menuBar.add(tools);
        setJMenuBar(menuBar);

        // Starts from an empty project, so the static project state and the modification count are
        // reset before the window is shown.
        newProject();
        Translator.instance().localizeComponent(this);
        // Closing does nothing by itself and runs exit, so the window stays open when the user
        // refuses to drop changes.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exit();
            }
        });
        setSize(900, 600);
        setLocationRelativeTo(null);
    }

    private static void addItem(JMenu menu, String key, Runnable action) {
        JMenuItem item = new JMenuItem(key);
        // Wraps the Runnable, so each action runs without seeing the event.
        item.addActionListener(evt -> action.run());
        menu.add(item);
    }

    /** Asks before unsaved changes are dropped; true when there are none or they may go. */
    private boolean mayDropChanges() {
        // Stops at the first panel that reports changes and asks once; that one answer decides for
        // all panels.
        for (PSMPanelOperations panel : panels) {
            if (panel.dataModificationOccured()) {
                return JOptionPane.showConfirmDialog(this, Translator.instance().getTranslation("DROP_CHANGES"),
                        getTitle(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
            }
        }
        return true;
    }

    /**
     * A null project location makes the next save ask for a folder. A new empty Properties object
     * replaces the shared one, so nothing saved later carries over keys from the previous project.
     */
    void newProject() {
        for (PSMPanelOperations panel : panels) {
            panel.resetPanelData();
        }
        ProjectData.projectProperties = new Properties();
        ProjectData.deviceCredentials = null;
        Utils.setProjectLocation(null);
        UndoManager.modifications = 0;
    }

    private void chooseProject() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // The && short-circuits, so the folder chooser appears only after the user agrees to drop
        // changes.
        if (mayDropChanges() && chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            openProject(chooser.getSelectedFile());
        }
    }

    /** Opens the project in the folder: its project.properties, then every panel's data. */
    void openProject(File folder) {
        // Set before anything is read, and it stays set even when reading fails.
        Utils.setProjectLocation(folder.getPath());
        Properties properties = new Properties();
        File file = new File(folder, "project.properties");
        try {
            // A folder without project.properties opens with empty properties instead of failing.
            if (file.exists()) {
                try (InputStream in = new FileInputStream(file)) {
                    properties.load(in);
                }
            }
            ProjectData.projectProperties = properties;
            // Credentials exist only when DEVICE_SNMP_VERSION is present; any other missing device
            // key defaults to "".
            ProjectData.deviceCredentials = properties.getProperty("DEVICE_SNMP_VERSION") == null ? null
                    : new DeviceCredentials(properties.getProperty("DEVICE_SNMP_VERSION"),
                            properties.getProperty("DEVICE_USERNAME", ""),
                            properties.getProperty("DEVICE_AUTHENTICATION", ""),
                            properties.getProperty("DEVICE_AUTHENTICATION_PASSWORD", ""),
                            properties.getProperty("DEVICE_PRIVACY", ""),
                            properties.getProperty("DEVICE_PRIVACY_PASSWORD", ""));
            // An IOException from one panel ends the loop, so the panels after it stay unloaded,
            // and the error is shown.
            for (PSMPanelOperations panel : panels) {
                panel.load();
            }
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // Zeroed after the panels have loaded, and also after a failed read.
        UndoManager.modifications = 0;
    }

    /** Saves every panel's data to project.properties; a new project asks for its folder first. */
    void saveProject() {
        // A null location marks a project that was never saved or opened; cancelling the chooser
        // ends the save with nothing written.
        if (Utils.getProjectLocation() == null) {
            JFileChooser chooser = new JFileChooser();
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            Utils.setProjectLocation(chooser.getSelectedFile().getPath());
        }
        for (PSMPanelOperations panel : panels) {
            // Each edit still in progress is ended before save, so it reaches the properties.
            panel.stopEditing();
            panel.save(ProjectData.projectProperties);
        }
        // Overwrites project.properties; the count is reset only when store succeeds, so a failed
        // save still counts as unsaved changes.
        try (OutputStream out = new FileOutputStream(new File(Utils.getProjectLocation(), "project.properties"))) {
            ProjectData.projectProperties.store(out, null);
            UndoManager.modifications = 0;
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, ex.toString(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void validateProject() {
        StringBuilder report = new StringBuilder();
        for (PSMPanelOperations panel : panels) {
            for (ErrorsWarnings error : panel.validateInputData()) {
                report.append(error).append("\n");
            }
        }
        // Each finding goes on its own line through ErrorsWarnings.toString; with no findings,
        // NOTHING_TO_REPORT is shown.
        JOptionPane.showMessageDialog(this, report.length() > 0 ? report.toString()
                : Translator.instance().getTranslation("NOTHING_TO_REPORT"));
    }

    void exit() {
        if (mayDropChanges()) {
            dispose();
            // Ends the JVM once the window is gone; when the user refuses, neither step runs.
            System.exit(0);
        }
    }

    /** Starts the dump wizard with its first step, which asks for the agent's address. */
    void startWizard() {
        // Snapshot taken before any edit, so Cancel can put the old address back.
        agentIPBeforeWizard = agentIP;
        wizzardDialog = new JDialog(this, "DUMP_AGENT");
        JTextField address = new JTextField(agentIP, 20);
        JButton next = new JButton("NEXT");
        // Next stores the typed address before the settings step opens. The first dialog is
        // hidden, not disposed, so Back can show it again.
        next.addActionListener(evt -> {
            setAgentIP(address.getText());
            wizzardDialog.setVisible(false);
            dumperSettingsDialog = new DumperSettingsDialog(this);
            dumperSettingsDialog.setVisible(true);
        });
        JButton cancel = new JButton("CANCEL");
        // Cancel puts back the address from before the wizard and then disposes the first step.
        cancel.addActionListener(evt -> {
            cancelWizard();
            wizzardDialog.dispose();
        });
        JPanel content = new JPanel();
        content.add(new JLabel("IP_ADDRESS:"));
        content.add(address);
        content.add(next);
        content.add(cancel);
        wizzardDialog.add(content);
        // Pressing Enter in the dialog triggers Next.
        wizzardDialog.getRootPane().setDefaultButton(next);
        Translator.instance().localizeComponent(wizzardDialog);
        wizzardDialog.pack();
        wizzardDialog.setLocationRelativeTo(this);
        wizzardDialog.setVisible(true);
    }

    public String getAgentIP() {
        return agentIP;
    }

    public void setAgentIP(String agentIP) {
        this.agentIP = agentIP;
    }

    /** The wizard's first step. */
    public JDialog getWizzardDialog() {
        return wizzardDialog;
    }

    /** Closes the settings step and shows the first step again. */
    public void dumperSettingsBack() {
        // Shows the same first dialog again, whose field still holds the address that was typed.
        dumperSettingsDialog.dispose();
        wizzardDialog.setVisible(true);
    }

    /** Ends the wizard, putting back the agent address from before it began. */
    public void cancelWizard() {
        // Only restores the address; closing the dialogs is left to the caller.
        agentIP = agentIPBeforeWizard;
    }

    public static void main(String[] args) {
        // Builds and shows the window on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(() -> new PsmGeneratorGUI().setVisible(true));
    }
}
