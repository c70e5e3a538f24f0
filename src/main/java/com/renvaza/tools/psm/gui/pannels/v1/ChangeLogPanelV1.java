/*
 * Shows a single free-text change log for the project as a panel in the generator GUI, stored
 * under the property key PSM_PAN_V1_CHANGE_LOG. load copies the value from the shared
 * ProjectData.projectProperties into the text area, and save writes it back into the Properties it
 * is given. The document listener attached in the constructor feeds the static UndoManager counter
 * that dataModificationOccured reads.
 */
package com.renvaza.tools.psm.gui.pannels.v1;

import com.renvaza.common.utils.translation.Translator;
import com.renvaza.tools.psm.gui.PSMPanelOperations;
import com.renvaza.tools.psm.gui.PsmGeneratorGUI;
import com.renvaza.tools.psm.model.ErrorsWarnings;
import com.renvaza.tools.psm.model.ProjectData;
import com.renvaza.tools.psm.model.UndoManager;
import com.renvaza.tools.psm.model.UndoableDocumentListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ChangeLogPanelV1 extends javax.swing.JPanel implements PSMPanelOperations {

    /**
     * initUndoManager attaches its listener to the text area's document, which only exists once
     * initComponents has run, so the two calls must stay in this order.
     */
    public ChangeLogPanelV1(PsmGeneratorGUI psmg) {
        initComponents();
        this.setName("CHANGELOG");
        initUndoManager();
    }

   
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        labelFitX = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textAreaChangeLog = new com.renvaza.common.components.beans.JPlaceholderTextarea();

        setLayout(new java.awt.GridBagLayout());

        // The fixed 20x20 label sits in column 2, row 1 as a spacer; the scroll pane added below
        // uses fill BOTH with both weights at 1.0, so it takes all spare width and height.
        labelFitX.setPreferredSize(new java.awt.Dimension(20, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(labelFitX, gridBagConstraints);


        textAreaChangeLog.setColumns(20);
        textAreaChangeLog.setRows(5);
        textAreaChangeLog.setToolTipText("");
         textAreaChangeLog.setPlaceholderText("CHANGELOG_TOOLTIP");
        jScrollPane1.setViewportView(textAreaChangeLog);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
    }



    @Override
    public PSMPanelOperations load(){
        Properties props = ProjectData.projectProperties;
        textAreaChangeLog.setText(props.getProperty("PSM_PAN_V1_CHANGE_LOG"));
       
        return this;
    }

    @Override
    public void save(Properties props) {
          // When the area's text equals its placeholder text, an empty value is stored instead, so
          // the placeholder string never ends up in the project properties as change log content.
          if (textAreaChangeLog.getText().equals(textAreaChangeLog.getPlaceholderText())) {
          props.setProperty("PSM_PAN_V1_CHANGE_LOG",""); 
         } else 
              props.setProperty("PSM_PAN_V1_CHANGE_LOG",  textAreaChangeLog.getText());
       
    }

    @Override
    public List<ErrorsWarnings> validateInputData() {
        // The change log has no rules to check, so the list returned is always empty.
        List<ErrorsWarnings> errors = new ArrayList<ErrorsWarnings>();


     
        return errors;
    }

    @Override
    public void resetPanelData() {
        // The text is cleared and the placeholder key restored before Translator localizes this
        // panel again, so localization sees the reset placeholder.
        textAreaChangeLog.setText("");
         textAreaChangeLog.setPlaceholderText("CHANGELOG_TOOLTIP");
          Translator.instance().localizeComponent(this);
          this.requestFocus();
    }

    @Override
    public boolean dataModificationOccured() {
        return UndoManager.modificationOcured();
    }

    /**
     * Declared final because the constructor calls it; an override would run before the subclass's
     * own fields are initialized. UndoManager.modifications is static, so zeroing it resets the
     * count shared by every panel.
     */
    @Override
    public final void initUndoManager() {
        UndoableDocumentListener undoListener = new UndoableDocumentListener();
        textAreaChangeLog.getDocument().addDocumentListener( undoListener);
    
     
        UndoManager.modifications = 0;
    }

    @Override
    public String getHelpTag() {
            // Class.toString gives "class " plus the full name; the text after the last dot is the
            // simple name, so for this class the tag is "HiFusionChangeLogPanelV1".
            String clazz = this.getClass().toString();
            return "HiFusion" + clazz.substring(clazz.lastIndexOf(".") + 1);
        
    }

    @Override
    public void stopEditing() {
        
    }


    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelFitX;
    private com.renvaza.common.components.beans.JPlaceholderTextarea textAreaChangeLog;
  
}
