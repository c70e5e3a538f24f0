/*
 * A tree node carrying an untranslated label and the name of the configuration it opens, or null
 * for a node without one.
 */
package com.renvaza.tools.psm.multiconfig.gui;

import com.renvaza.common.utils.translation.Translator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the multi-config tree, shown by its translated label.
 */
public class MultiConfigNode extends DefaultMutableTreeNode {

    private final String label;
    private final String configurationName;

    public MultiConfigNode(String label, String configurationName) {
        this.label = label;
        this.configurationName = configurationName;
    }

    public String getLabel() {
        return label;
    }

    public String getConfigurationName() {
        return configurationName;
    }

    @Override
    public String toString() {
        // JTree shows a node by its toString, so the label appears translated while getLabel keeps
        // the key.
        return Translator.instance().getTranslation(label);
    }
}
