/*
 * Drives the multi-config panel: load merges the project's own multi-config XML file into the base
 * multiConfigObject, then rebuilds the tree and the cached per-configuration panels.
 * validateInputData checks those cached panels row by row, resetPanelData reloads the bundled
 * basic configuration, and getMultiConfigPanelTokens gathers tokens from the model, the tree and
 * the panel labels. All of this works on state inherited from MultiConfigBeanGui, mainly
 * multiConfigObject, cachePanelsMap and panelDialog. load or resetPanelData must run before
 * validation or token collection, because those two only read what the other methods built.
 */
package com.renvaza.tools.psm.gui.pannels.v1;

import com.renvaza.common.components.beans.JPlaceholderTextfield;
import com.renvaza.common.utils.translation.Translator;
import com.renvaza.tools.psm.gui.PSMPanelOperations;
import com.renvaza.tools.psm.gui.PsmGeneratorGUI;
import com.renvaza.tools.psm.model.ErrorsWarnings;
import com.renvaza.tools.psm.model.UndoManager;
import com.renvaza.tools.psm.model.UndoableDocumentListener;
import com.renvaza.tools.psm.multiconfig.gui.MultiConfigImportGui;
import com.renvaza.tools.psm.multiconfig.gui.MultiConfigNode;
import com.renvaza.tools.psm.multiconfig.gui.TreeUtils;
import com.renvaza.tools.psm.multiconfig.gui.mcpanels.IntegerBooleanEnumPanelBean;
import com.renvaza.tools.psm.multiconfig.model.Configuration;
import com.renvaza.tools.psm.multiconfig.model.MultiConfig;
import com.renvaza.tools.psm.multiconfig.model.ObjectFactory;
import com.renvaza.tools.psm.utils.Utils;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.tree.TreeNode;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class MultiConfigPanelV1 extends MultiConfigBeanGui implements PSMPanelOperations {

    /**
     * initUndoManager only sees the components that exist once the superclass constructor has
     * returned.
     */
    public MultiConfigPanelV1(PsmGeneratorGUI psmGeneratorGUI) {
        super(psmGeneratorGUI, false);
        this.setName("MULTICONFIG");
        initUndoManager();
    }

    @Override
    public PSMPanelOperations load() throws IOException {
        // loadData(false) sets up the base multiConfigObject before the project file is merged
        // into it; every path below, including the JAXB failure path, rebuilds the tree.
        loadData(false);
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // The project's own multi-config lives in mc_hifusion.xml in the project folder; if
            // that file is absent, only the tree is rebuilt and createCachePanels is not called
            // here.
            String xmlMultiConfigData = Utils.getProjectLocation() + File.separator + "mc_hifusion.xml";
            final File xmlMultiConfigDataFile = new File(xmlMultiConfigData);
            if (xmlMultiConfigDataFile.exists()) {
                try (FileInputStream projectMultiConfigInputStream = new FileInputStream(xmlMultiConfigData)) {
                    JAXBElement<MultiConfig> unmarshalledObject = (JAXBElement) unmarshaller.unmarshal(projectMultiConfigInputStream);
                    MultiConfig multiConfigObjectFromProject = unmarshalledObject.getValue();
                    // Tokens of the project copy are normalized, then merged into
                    // multiConfigObject; the tree and cache panels are rebuilt only after the
                    // merge, so both reflect the combined data.
                    Utils.normalizeTokens(multiConfigObjectFromProject);
                    TreeUtils.mergeMultiConfigs(multiConfigObject, multiConfigObjectFromProject);
                    createTree(false);
                    createCachePanels();
                } catch (IOException ex) {
                    // Read failures are logged, not rethrown. A parse failure leaves through the
                    // outer catch, after the tree is built from the base data.
                    Logger.getLogger(PsmGeneratorGUI.class.getName()).log(Level.SEVERE, null, ex);
                }
            } else {
                createTree(false);
            }
        } catch (JAXBException ex) {
            Logger.getLogger(MultiConfigImportGui.class.getName()).log(Level.SEVERE, null, ex);
            createTree(false);
            // Wrapping the JAXB error in IOException lets callers see the failure through the
            // method's declared exception, after logging and after the tree is rebuilt.
            throw new IOException(ex);
        }
        

        return this;
    }

    @Override
    public void save(Properties props) {
        }

    @Override
    public List<ErrorsWarnings> validateInputData() {
        List<ErrorsWarnings> errorsWarningses = new ArrayList<ErrorsWarnings>();
        // Each cached panel bean is checked; a bean with no row panels gets one EMPTY error naming
        // its configuration, and its rows are not examined.
        for (String panelName : cachePanelsMap.keySet()) {
            IntegerBooleanEnumPanelBean panelBean = cachePanelsMap.get(panelName);
            String name = panelBean.getConfiguration().getName();
            if (panelBean.getPanels()==null|| panelBean.getPanels().isEmpty()) {
                 errorsWarningses.add(new ErrorsWarnings(ErrorsWarnings.ERROR, Translator.instance().getTranslation("${MULTICONFIG}"), name + ": " + Translator.instance().getTranslation("${EMPTY}")));
                
            }
            if (panelBean.getPanels()!=null && !panelBean.getPanels().isEmpty()) {
                // Rows are walked by index over getLabels(), and getPanels(), getMibVariables()
                // and getMibInstances() are read at the same index, so each must hold at least as
                // many entries as the labels list.
                for (int i = 0; i < panelBean.getLabels().size(); i++) {
                    boolean isSeparator = false;
                    // A row whose panel holds a JSeparator among its direct components needs
                    // neither a MIB variable nor an instance, so it is skipped.
                    for (int j = 0; j < panelBean.getPanels().get(i).getComponents().length; j++) {
                        if (panelBean.getPanels().get(i).getComponents()[j] instanceof JSeparator) {
                            isSeparator = true;
                            break;
                        }
                    }
                    if (!isSeparator) {
                        if (panelBean.getMibVariables().get(i).getText().trim().isEmpty()) {
                            // Positions are reported 1-based: a blank MIB variable in the row at
                            // index 2 yields a message ending in " 3".
                            errorsWarningses.add(new ErrorsWarnings(ErrorsWarnings.ERROR, Translator.instance().getTranslation("${MULTICONFIG}"), name + ": " + Translator.instance().getTranslation("${EMPTY_MIB_VARIABLE_ON_POSITION}") + " " + (i + 1)));
                            
                        }
                        if (panelBean.getMibInstances().get(i).getText().trim().isEmpty()) {
                            errorsWarningses.add(new ErrorsWarnings(ErrorsWarnings.ERROR, Translator.instance().getTranslation("${MULTICONFIG}"), name + ": " + Translator.instance().getTranslation("${EMPTY_INSTANCE_ON_POSITION}") + " " + (i + 1)));
                            
                        }
                    }

                }
            }
        }
    
         return errorsWarningses;
    }

    @Override
    public void resetPanelData() {
        try {
            // The dialog is emptied before parsing, so if loading fails it stays empty while
            // multiConfigObject and the cache keep their old values; failures are only logged, not
            // rethrown.
            panelDialog.removeAll();
            JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Reset reads the bundled basic configuration from the classpath, not the project
            // file, and then replaces the cache with an empty map, dropping every previously built
            // panel.
            try (InputStream basicMultiConfigInputStream = this.getClass().getResourceAsStream("/com/renvaza/tools/psm/multiconfig/resources/basicMultiConfig.xml")) {
                JAXBElement<MultiConfig> unmarshalledObject = (JAXBElement<MultiConfig>) unmarshaller.unmarshal(basicMultiConfigInputStream);
                multiConfigObject = unmarshalledObject.getValue();
                createTree(false);
                cachePanelsMap = new HashMap<String, IntegerBooleanEnumPanelBean>();
            }
        } catch (JAXBException | IOException ex) {
            Logger.getLogger(MultiConfigImportGui.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public boolean dataModificationOccured() {
        return UndoManager.modificationOcured();
    }

    @Override
    public void initUndoManager() {
        // Only direct children are inspected, so text fields nested inside child containers get no
        // listener.
        for (Component comp : this.getComponents()) {
            if (comp instanceof JPlaceholderTextfield) {
                UndoableDocumentListener undoListener = new UndoableDocumentListener();
                ((JPlaceholderTextfield) comp).getDocument().addDocumentListener(undoListener);

            }
        }
        // The counter is static on UndoManager, so zeroing it here also resets the count seen by
        // the other panels.
        UndoManager.modifications = 0;
    }

    @Override
    public String getHelpTag() {
        String clazz = this.getClass().toString();
        return "HiFusion" + clazz.substring(clazz.lastIndexOf(".") + 1);

    }

    @Override
    public void stopEditing() {
    }

    /**
     * HashSet accepts a null element, so a null token coming from the model would otherwise be
     * returned; removing it leaves only real tokens.
     */
    public Set<String> getMultiConfigPanelTokens() {
        Set<String> multiConfigPanelsTokens = new HashSet<String>();
            multiConfigPanelsTokens.addAll(multiConfigObject.getMultiConfigTokens());
            multiConfigPanelsTokens.addAll(getCachedTokens());
            multiConfigPanelsTokens.remove(null);
            return multiConfigPanelsTokens;       
    }
    
    private Set<String> getCachedTokens() {
        Set<String> cachedTokens = new HashSet<String>();
        
        // Depth-first walk over every node: the root has no parent and adds nothing, and neither
        // do nodes labelled PORT or DEVICE_SETTINGS. Every other node adds its label. When its
        // configuration name resolves to a predefined configuration with a non-empty label, that
        // label is added too.
        MultiConfigNode rootNode = getRootNode();
        
        Enumeration<TreeNode> enumeration = rootNode.depthFirstEnumeration();
        while (enumeration.hasMoreElements()) {
            MultiConfigNode multiConfigNode = (MultiConfigNode) enumeration.nextElement();
            MultiConfigNode parentConfigNode = (MultiConfigNode) multiConfigNode.getParent();
            if (parentConfigNode != null && !multiConfigNode.getLabel().equals("PORT") && !multiConfigNode.getLabel().equals("DEVICE_SETTINGS")) {
                cachedTokens.add(multiConfigNode.getLabel());
                String configurationString = multiConfigNode.getConfigurationName();
                Configuration configuration = getConfigurationFromPredefinedConfigurations(configurationString);
                if (configuration != null) {
                    if (configuration.getLabel() != null && !configuration.getLabel().isEmpty()) {
                        cachedTokens.add(configuration.getLabel());
                    }
                }

            }
        }

        // Each cached panel's labels add the value of their TRANSLATION_TOKEN_TEXT client
        // property, when one is set.
        for (IntegerBooleanEnumPanelBean integerBooleanEnumPanel : cachePanelsMap.values()) {
            if (integerBooleanEnumPanel.getLabels() != null) {
                for (JLabel label : integerBooleanEnumPanel.getLabels()) {
                    if (label.getClientProperty("TRANSLATION_TOKEN_TEXT") != null) {
                        cachedTokens.add(label.getClientProperty("TRANSLATION_TOKEN_TEXT").toString());
                    }
                }

            }
        }
        
        return cachedTokens;
    }

 
}
