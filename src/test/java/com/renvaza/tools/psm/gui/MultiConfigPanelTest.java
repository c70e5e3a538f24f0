/*
 * Checks the multi-config panel of a fresh main window. It covers the tree the panel starts with,
 * how a project's mc_hifusion.xml merges into it, the rows shown for a selected node, the
 * validation errors, the token set, and that newProject brings the starting tree back. The panel
 * and tree are found once per test and read again after openProject and newProject, so those calls
 * must update the same components.
 */
package com.renvaza.tools.psm.gui;

import static com.renvaza.tools.psm.SwingTestSupport.find;
import static com.renvaza.tools.psm.SwingTestSupport.findAll;
import static com.renvaza.tools.psm.SwingTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvaza.tools.psm.gui.pannels.v1.MultiConfigPanelV1;
import com.renvaza.tools.psm.multiconfig.gui.MultiConfigNode;
import com.renvaza.tools.psm.multiconfig.gui.mcpanels.IntegerBooleanEnumPanelBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MultiConfigPanelTest {

    /**
     * Labels mix ${TOKEN} and padded forms, so the tree and tokens must show them bare. The file
     * also holds three faults: qos has no parameters, VLAN_ID at position 1 has the blank MIB
     * instance " ", and VLAN_ENABLED at position 3 has an empty MIB variable. The separator at
     * position 2 has neither and is not reported.
     */
    private static final String PROJECT_MULTI_CONFIG = "<multiConfig>\n"
            + "<multiConfigTokens><token>${VLAN}</token><token> IF_ADMIN_STATUS </token></multiConfigTokens>\n"
            + "<node label=\"${PORT}\"><node label=\" ${VLAN}\" configuration=\"vlan\"/></node>\n"
            + "<node label=\"${QOS}\" configuration=\"qos\"/>\n"
            + "<configuration name=\"port\">"
            + "<parameter label=\"${IF_ADMIN_STATUS}\" type=\"ENUM\" mibVariable=\"1.3.6.1.2.1.2.2.1.7\" mibInstance=\"2\"/>"
            + "</configuration>\n"
            + "<configuration name=\"vlan\" label=\"${VLAN_CONFIG}\">"
            + "<parameter label=\"${VLAN_ID}\" type=\"INTEGER\" mibVariable=\"1.3.6.1.2.1.17.7.1.4.3.1.1\" mibInstance=\" \"/>"
            + "<parameter type=\"SEPARATOR\"/>"
            + "<parameter label=\"${VLAN_ENABLED}\" type=\"BOOLEAN\" mibVariable=\"\" mibInstance=\"1\"/>"
            + "</configuration>\n"
            + "<configuration name=\"qos\"/>\n"
            + "</multiConfig>\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PsmGeneratorGUI gui;
    private MultiConfigPanelV1 panel;
    private JTree tree;

    @Before
    public void open() throws Exception {
        onEdt(() -> gui = new PsmGeneratorGUI());
        panel = find(gui.getContentPane(), MultiConfigPanelV1.class);
        tree = find(panel, JTree.class);
    }

    @After
    public void close() throws Exception {
        onEdt(() -> gui.dispose());
    }

    /** The tree's labels, each child after its parent and indented. */
    private List<String> labels(MultiConfigNode node, String indent) {
        List<String> labels = new ArrayList<String>();
        for (Object child : Collections.list(node.children())) {
            labels.add(indent + ((MultiConfigNode) child).getLabel());
            labels.addAll(labels((MultiConfigNode) child, indent + " "));
        }
        return labels;
    }

    private List<String> labels() {
        return labels((MultiConfigNode) tree.getModel().getRoot(), "");
    }

    private List<String> errors() {
        List<String> errors = new ArrayList<String>();
        // Sorted so the asserts do not depend on the order validation reports in.
        panel.validateInputData().forEach(error -> errors.add(error.toString()));
        Collections.sort(errors);
        return errors;
    }

    @Test
    public void projectIsMergedIntoTheBaseAndNewBringsTheBaseBack() throws Exception {
        assertEquals(List.of("DEVICE_SETTINGS", "PORT"), labels());
        File project = folder.newFolder();
        Files.write(new File(project, "mc_hifusion.xml").toPath(), PROJECT_MULTI_CONFIG.getBytes());
        onEdt(() -> gui.openProject(project));
        // ${PORT} lands on the existing PORT node instead of adding a second one, VLAN goes under
        // it and QOS is added after it.
        assertEquals(List.of("DEVICE_SETTINGS", "PORT", " VLAN", "QOS"), labels());

        onEdt(() -> tree.setSelectionRow(1));
        IntegerBooleanEnumPanelBean rows = find(panel, IntegerBooleanEnumPanelBean.class);
        assertEquals("port", rows.getConfiguration().getName());
        // The first MIB instance, 2, comes from the project's port configuration.
        assertEquals("2", rows.getMibInstances().get(0).getText());

        assertEquals(List.of(
                "ERROR Multi-config: qos: empty",
                "ERROR Multi-config: vlan: empty MIB instance on position 1",
                "ERROR Multi-config: vlan: empty MIB variable on position 3"), errors());

        Set<String> tokens = panel.getMultiConfigPanelTokens();
        // QOS is only a node label in the file yet is expected, while PORT and DEVICE_SETTINGS,
        // node labels too, must not be.
        assertTrue(tokens.containsAll(List.of("SNMP_ENABLE_AUTHEN_TRAPS", "IF_ADMIN_STATUS", "VLAN", "QOS", "VLAN_CONFIG", "VLAN_ID", "VLAN_ENABLED")));
        assertFalse(tokens.contains("PORT") || tokens.contains("DEVICE_SETTINGS"));

        onEdt(() -> gui.newProject());
        assertEquals(List.of("DEVICE_SETTINGS", "PORT"), labels());
        // The project's faults leave with its nodes.
        assertEquals(List.of(), errors());
    }

    @Test
    public void clickingANodeShowsItsRows() throws Exception {
        onEdt(() -> tree.setSelectionRow(0));
        IntegerBooleanEnumPanelBean rows = find(panel, IntegerBooleanEnumPanelBean.class);
        assertEquals("Authentication failure traps", rows.getLabels().get(0).getText());
        assertEquals("1.3.6.1.2.1.11.30", rows.getMibVariables().get(0).getText());
        // Selecting a node shows exactly one rows panel.
        assertEquals(1, findAll(panel, IntegerBooleanEnumPanelBean.class).size());
    }
}
