/*
 * Builds one row for each parameter of a configuration, in parameter order, stacked vertically.
 * Four parallel lists are kept, so index i in each list refers to the same parameter. A separator
 * row puts null into both text field lists, so callers must check for null before reading them.
 * The text fields start with the parameter's MIB variable and MIB instance.
 */
package com.renvaza.tools.psm.multiconfig.gui.mcpanels;

import com.renvaza.common.utils.translation.Translator;
import com.renvaza.tools.psm.multiconfig.model.Configuration;
import com.renvaza.tools.psm.multiconfig.model.Parameter;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * The rows of one configuration's parameters: the translated label, then the MIB variable and
 * the MIB instance, or a separator. The lists hold one entry a row, in order; a separator row
 * has no text fields.
 */
public class IntegerBooleanEnumPanelBean extends JPanel {

    private final Configuration configuration;
    private final List<JLabel> labels = new ArrayList<JLabel>();
    private final List<JPanel> panels = new ArrayList<JPanel>();
    private final List<JTextField> mibVariables = new ArrayList<JTextField>();
    private final List<JTextField> mibInstances = new ArrayList<JTextField>();

    public IntegerBooleanEnumPanelBean(Configuration configuration) {
        this.configuration = configuration;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        for (Parameter parameter : configuration.getParameters()) {
            // With 0 columns, GridLayout gives equal cells to however many components are added:
            // two for a separator row, three otherwise.
            JPanel row = new JPanel(new GridLayout(1, 0, 5, 0));
            JLabel label = new JLabel(Translator.instance().getTranslation(parameter.getLabel()));
            // Stores the untranslated key on the label as a client property, next to the
            // translated text.
            label.putClientProperty("TRANSLATION_TOKEN_TEXT", parameter.getLabel());
            row.add(label);
            JTextField mibVariable = null;
            JTextField mibInstance = null;
            if (parameter.getType() == Parameter.Type.SEPARATOR) {
                row.add(new JSeparator());
            } else {
                mibVariable = new JTextField(parameter.getMibVariable(), 20);
                mibInstance = new JTextField(parameter.getMibInstance(), 5);
                row.add(mibVariable);
                row.add(mibInstance);
            }
            labels.add(label);
            panels.add(row);
            // Added even when null, so these lists stay as long as labels and panels and stay
            // aligned with them.
            mibVariables.add(mibVariable);
            mibInstances.add(mibInstance);
            add(row);
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public List<JLabel> getLabels() {
        return labels;
    }

    public List<JPanel> getPanels() {
        return panels;
    }

    public List<JTextField> getMibVariables() {
        return mibVariables;
    }

    public List<JTextField> getMibInstances() {
        return mibInstances;
    }
}
