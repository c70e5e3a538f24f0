/*
 * Shows a multi-config as a tree and, for the selected node, the parameter rows of the
 * configuration that node names. loadData reads the bundled XML into multiConfigObject, and
 * createTree, createCachePanels and the configuration lookup all need it loaded first. Row panels
 * are kept in cachePanelsMap by configuration name, made either all at once by createCachePanels
 * or each on its first selection, so text typed into a row stays when the user moves between
 * nodes.
 */
package com.renvaza.tools.psm.gui.pannels.v1;

import com.renvaza.tools.psm.gui.PsmGeneratorGUI;
import com.renvaza.tools.psm.multiconfig.gui.MultiConfigNode;
import com.renvaza.tools.psm.multiconfig.gui.mcpanels.IntegerBooleanEnumPanelBean;
import com.renvaza.tools.psm.multiconfig.model.Configuration;
import com.renvaza.tools.psm.multiconfig.model.MultiConfig;
import com.renvaza.tools.psm.multiconfig.model.Node;
import com.renvaza.tools.psm.multiconfig.model.ObjectFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.swing.tree.DefaultTreeModel;

/**
 * The multi-config's tree on the left and, on the right, the rows of the configuration of the
 * selected node.
 */
public class MultiConfigBeanGui extends JPanel {

    /**
     * Null until loadData has run.
     */
    protected MultiConfig multiConfigObject;
    /** The rows of each configuration, by configuration name. */
    protected Map<String, IntegerBooleanEnumPanelBean> cachePanelsMap = new HashMap<String, IntegerBooleanEnumPanelBean>();

    /**
     * @param rootVisible whether the tree shows its root above the multi-config's nodes
     */
    public MultiConfigBeanGui(PsmGeneratorGUI psmGeneratorGUI, boolean rootVisible) {
        // The tree exists only after initComponents, so setRootVisible must come after it.
        initComponents();
        tree.setRootVisible(rootVisible);
    }

    private void initComponents() {
        javax.swing.JSplitPane splitPane = new javax.swing.JSplitPane();
        // Starts with an empty model, with a null root, until createTree replaces it.
        tree = new javax.swing.JTree(new DefaultTreeModel(null));
        panelDialog = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        tree.setShowsRootHandles(true);
        tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeValueChanged(evt);
            }
        });
        splitPane.setLeftComponent(new javax.swing.JScrollPane(tree));

        panelDialog.setLayout(new java.awt.BorderLayout());
        splitPane.setRightComponent(new javax.swing.JScrollPane(panelDialog));

        add(splitPane, java.awt.BorderLayout.CENTER);
    }

    private void treeValueChanged(javax.swing.event.TreeSelectionEvent evt) {
        // Cleared first, so a node without a configuration leaves the right side empty.
        panelDialog.removeAll();
        MultiConfigNode node = (MultiConfigNode) tree.getLastSelectedPathComponent();
        // Both a cleared selection and a node whose configuration name matches no predefined
        // configuration, like the root, give null here.
        Configuration configuration = node == null ? null : getConfigurationFromPredefinedConfigurations(node.getConfigurationName());
        if (configuration != null) {
            // computeIfAbsent reuses the cached panel for this name, so selecting a node again
            // shows the same fields with their edits.
            panelDialog.add(cachePanelsMap.computeIfAbsent(configuration.getName(), name -> new IntegerBooleanEnumPanelBean(configuration)), java.awt.BorderLayout.NORTH);
        }
        // Needed after removeAll and add on a panel that is already showing, or the old rows stay
        // on screen.
        panelDialog.revalidate();
        panelDialog.repaint();
    }

    /**
     * Reads the bundled basicMultiConfig.xml into multiConfigObject.
     *
     * @param showTree whether the tree is built from it at once
     */
    protected void loadData(boolean showTree) throws IOException {
        try (InputStream basicMultiConfigInputStream = getClass().getResourceAsStream("/com/renvaza/tools/psm/multiconfig/resources/basicMultiConfig.xml")) {
            // A JAXBException is wrapped in an IOException, so callers handle one exception type.
            JAXBElement<MultiConfig> unmarshalledObject = (JAXBElement<MultiConfig>) JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller().unmarshal(basicMultiConfigInputStream);
            multiConfigObject = unmarshalledObject.getValue();
        } catch (JAXBException ex) {
            throw new IOException(ex);
        }
        if (showTree) {
            // Built collapsed.
            createTree(false);
        }
    }

    /**
     * Builds the tree under a new root from multiConfigObject.
     *
     * @param expandAll whether every node is shown expanded
     */
    protected void createTree(boolean expandAll) {
        // The root carries no configuration name, so selecting it shows no rows.
        MultiConfigNode rootNode = new MultiConfigNode("MULTICONFIG", null);
        addNodes(rootNode, multiConfigObject.getNodes());
        tree.setModel(new DefaultTreeModel(rootNode));
        // getRowCount is read again on each pass and grows as rows open, so nested rows are
        // reached too. For example, a root with two children, each with one child, starts at 3
        // rows; expanding row 1 makes 4 rows, then row 3 is expanded too.
        for (int i = 0; expandAll && i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    /**
     * Depth first, keeping the order of the XML.
     */
    private void addNodes(MultiConfigNode parent, List<Node> nodes) {
        for (Node node : nodes) {
            MultiConfigNode child = new MultiConfigNode(node.getLabel(), node.getConfiguration());
            parent.add(child);
            addNodes(child, node.getNodes());
        }
    }

    /** Makes the rows of every configuration of multiConfigObject. */
    protected void createCachePanels() {
        // put replaces any panel already cached under the same name, and the edits typed into it
        // are lost.
        for (Configuration configuration : multiConfigObject.getConfigurations()) {
            cachePanelsMap.put(configuration.getName(), new IntegerBooleanEnumPanelBean(configuration));
        }
    }

    protected MultiConfigNode getRootNode() {
        return (MultiConfigNode) tree.getModel().getRoot();
    }

    /** The predefined configuration of that name, or null. */
    protected Configuration getConfigurationFromPredefinedConfigurations(String name) {
        // Linear search that returns the first match; a null name never matches.
        for (Configuration configuration : multiConfigObject.getConfigurations()) {
            if (configuration.getName().equals(name)) {
                return configuration;
            }
        }
        return null;
    }

    protected javax.swing.JPanel panelDialog;
    private javax.swing.JTree tree;
}
