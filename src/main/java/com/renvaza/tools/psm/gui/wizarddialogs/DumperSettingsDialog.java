/*
 * Shows a modal wizard step where the user enters the SNMP connection settings for a dump, then
 * builds a DumperSettings object from them and hands it to a WizardGeterIndicator. The constructor
 * lays out the form and fills it in initValues, either from the project's stored DeviceCredentials
 * or, when there are none, from DumperSettings defaults. It then calls sensitiveFields, which
 * every version and radio-button handler also calls, so that only the inputs that matter for the
 * chosen SNMP version and security level stay enabled. FINISH runs getFieldErrors and calls
 * setDmpSettings only when that returns an empty string; BACK and CANCEL hand control back to the
 * PsmGeneratorGUI parent. getSnmpVersion, parseSnmpVersion, getAuth and getEncr convert between
 * combo index, version code and SnmpAuth/SnmpEncr values, and they share the rule that encryption
 * is only possible when authentication is on.
 */
package com.renvaza.tools.psm.gui.wizarddialogs;

import com.renvaza.apps.simulator.common.InputValidator;
import com.renvaza.apps.simulator.common.SnmpAuth;
import com.renvaza.apps.simulator.common.SnmpCredentials;
import com.renvaza.apps.simulator.common.SnmpEncr;
import com.renvaza.apps.simulator.dumper.DumperSettings;
import com.renvaza.common.components.document.FloatDocument;
import com.renvaza.common.utils.translation.Translator;
import com.renvaza.ihivision.model.DeviceCredentials;
import com.renvaza.tools.psm.gui.PsmGeneratorGUI;
import com.renvaza.tools.psm.model.ProjectData;

import java.awt.CardLayout;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.text.NumberFormatter;

/**
 * This is a dialog class that represent a wizard step in which the user
 * fills in the SNMP settings used by the dumper.
 *
 */
public class DumperSettingsDialog extends JDialog {

	/**{@code PsmGeneratorGUI} reference*/
	private final PsmGeneratorGUI parentFrame;
	
	/**{@code DumperSettings} reference*/
	private final DumperSettings dumperSettings = new DumperSettings();
	
	/**{@code DeviceCredentials} reference*/
	private final DeviceCredentials deviceCredentials;

	/**snmp version number 0*/
	private final static int SNMP_V1 = 0;
	
	/**supported snmp versions*/
	private static final String[] SUPPORTED_SNMP_VERSIONS = { "V1", "V3" };
	
	/**{@code JPanel} reference*/
	private JPanel autentificationPanel;
	
	/**{@code JButton} reference*/
	private JButton buttonBack;
	
	/**{@code JButton} reference*/
	private JButton buttonCancel;
	
	/**{@code ButtonGroup} reference*/
	private ButtonGroup buttonGroupAuth;
	
	/**{@code ButtonGroup} reference*/
	private ButtonGroup buttonGroupPriv;
	
	/**{@code JButton} reference*/
	private JButton buttonNext;
	
	/**{@code JButton} reference*/
	private JButton buttonReset;
	
	/**{@code JComboBox} reference*/
	private JComboBox comboBoxSnmpVersion;
	
	/**{@code JPanel} reference*/
	private JPanel encryptionPanel;
	
	/**{@code JPanel} reference*/
	private JPanel jPanel3;
	
	/**{@code JPanel} reference*/
	private JPanel jPanel4;
	
	/**{@code JLabel} reference*/
	private JLabel labelAuthPassword;
	
	/**{@code JLabel} reference*/
	private JLabel labelIpAddress;
	
	/**{@code JLabel} reference*/
	private JLabel labelPort;
	
	/**{@code JLabel} reference*/
	private JLabel labelPrivPassword;
	
	/**{@code JLabel} reference*/
	private JLabel labelReadCommunity;
	
	/**{@code JLabel} reference*/
	private JLabel labelRetries;
	
	/**{@code JLabel} reference*/
	private JLabel labelSnmpVersion;
	
	/**{@code JLabel} reference*/
	private JLabel labelStartOid;
	
	/**{@code JLabel} reference*/
	private JLabel labelTimeout;

	/**{@code JLabel} reference*/
	private JLabel labelUserName;

	/**{@code JPanel} reference*/
	private JPanel panelExitButtons;
	
	/**{@code JPasswordField} reference*/
	private JPasswordField pwFieldAuthPassword;
	
	/**{@code JPasswordField} reference*/
	private JPasswordField pwFieldPrivPassword;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonAES128;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonAES256C;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonDES;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonMd5;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonNoAutentification;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonNoEncription;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonSha;
	
	/**{@code JRadioButton} reference*/
	private JRadioButton radioButtonSha256;
	
	/**{@code JSpinner} reference*/
	private JSpinner spinnerRetries;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldIpAdress;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldPort;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldReadCommunity;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldStartOid;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldTimeout;
	
	/**{@code JTextField} reference*/
	private JTextField textFieldUserName;
	
	/**{@code DecimalFormat} reference*/
	private final DecimalFormat timeOutDecimalFormat;
	
	/**
	 * Constructor
	 * 
	 * @param parentFrame {@code PsmGeneratorGUI} reference
	 */
	public DumperSettingsDialog(PsmGeneratorGUI parentFrame) {
		// Modal: while the dialog is visible it blocks input to the parent frame.
		super(parentFrame, true);
		this.parentFrame = parentFrame;
		// Read from a static project field; it may be null, which initValues treats as a V1 device
		// with default credentials.
		deviceCredentials = ProjectData.deviceCredentials;
		// English symbols force a dot as the decimal separator whatever the default locale, so the
		// text written with this format can be read back by Double.parseDouble in setDmpSettings;
		// the pattern keeps one fraction digit, e.g. 3.0 becomes "3.0" and 0.5 becomes ".5".
		timeOutDecimalFormat = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.ENGLISH));
		// Must run before the spinner and timeout setup below, which use components created there.
		initComponents();
		setTitle("SNMP_PARAMETERS");
		// Replaces the spinner's editor with an integer pattern, so the retry count is shown and
		// typed without fraction digits or grouping.
		spinnerRetries.setEditor(new JSpinner.NumberEditor(spinnerRetries, "#"));
		// The cast holds because the NumberEditor just installed is a DefaultEditor; the formatter
		// of its text field is the NumberFormatter tuned below.
		JFormattedTextField editor = ((JSpinner.DefaultEditor) spinnerRetries.getEditor()).getTextField();
		NumberFormatter numberFormatter = (NumberFormatter) editor.getFormatter();
		// With invalid edits disallowed and a minimum of 0, typed text that would not parse or
		// would be negative is rejected while typing rather than reverted later.
		numberFormatter.setAllowsInvalid(false);
		numberFormatter.setMinimum(0);
		
		// Installed before initValues because setDocument replaces the field's content model, so
		// any text set earlier would be lost; the timeout range checked in getFieldErrors starts
		// at 0.1, hence the unsigned setting.
		FloatDocument floatDocument = new FloatDocument();
		floatDocument.setSigned(false);
		textFieldTimeout.setDocument(floatDocument);

		// Fills every input and applies the enable rules, now that the components and their
		// editors exist.
		initValues();
		// Pressing Enter in the dialog triggers the FINISH button, which means validation and, if
		// it passes, the dump.
		getRootPane().setDefaultButton(buttonNext);
		// Called after all texts, including the title, have been set, so localization sees the
		// final strings.
		Translator.instance().localizeComponent(this);
		// Packing after localization sizes the window to the texts actually shown; centring on the
		// parent comes afterwards because it needs the final size.
		pack();
		setLocationRelativeTo(parentFrame);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// The content pane is a four-column GridBagLayout. Columns 0–1 hold the IP, version and
		// read-community rows (y 0–2), and columns 2–3 hold port, timeout, retries and start OID
		// (y 0–3). Row 4 holds the authentication panel on the left and the encryption panel on
		// the right, and row 5 holds the exit buttons on the right. The two ButtonGroups make the
		// radio buttons mutually exclusive within each group.
		buttonGroupAuth = new ButtonGroup();
		buttonGroupPriv = new ButtonGroup();
		labelIpAddress = new JLabel();
		textFieldIpAdress = new JTextField();
		labelSnmpVersion = new JLabel();
		comboBoxSnmpVersion = new JComboBox<String>();
		labelReadCommunity = new JLabel();
		textFieldReadCommunity = new JTextField();
		labelPort = new JLabel();
		textFieldPort = new JTextField();
		labelTimeout = new JLabel();
		textFieldTimeout = new JTextField();
		labelRetries = new JLabel();
		spinnerRetries = new JSpinner();
		labelStartOid = new JLabel();
		textFieldStartOid = new JTextField();
		autentificationPanel = new JPanel();
		jPanel4 = new JPanel();
		radioButtonNoAutentification = new JRadioButton();
		radioButtonMd5 = new JRadioButton();
		radioButtonSha = new JRadioButton();
		radioButtonSha256 = new JRadioButton();
		labelUserName = new JLabel();
		textFieldUserName = new JTextField();
		labelAuthPassword = new JLabel();
		pwFieldAuthPassword = new JPasswordField();
		encryptionPanel = new JPanel();
		jPanel3 = new JPanel();
		radioButtonNoEncription = new JRadioButton();
		radioButtonDES = new JRadioButton();
		radioButtonAES128 = new JRadioButton();
		radioButtonAES256C = new JRadioButton();
		labelPrivPassword = new JLabel();
		pwFieldPrivPassword = new JPasswordField();
		panelExitButtons = new JPanel();
		buttonBack = new JButton();
		buttonNext = new JButton();
		buttonReset = new JButton();
		buttonCancel = new JButton();
		// Closing the window only disposes this dialog; unlike CANCEL, it does not call
		// cancelWizard on the parent.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());

		labelIpAddress.setText("IP_ADDRESS:");
		// A fresh GridBagConstraints is created for each component, so settings such as ipadx or
		// fill never carry over from one cell to the next.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelIpAddress, gridBagConstraints1);
		// The IP field is display only: initValues fills it from the parent's agent IP, and
		// setDmpSettings writes the same text back.
		textFieldIpAdress.setEnabled(false);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.ipadx = 322;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(11, 15, 0, 0);
		getContentPane().add(textFieldIpAdress, gridBagConstraints1);
		labelSnmpVersion.setText("SNMP_VERSION:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelSnmpVersion, gridBagConstraints1);

		// The array order fixes the indices: V1 is index 0 and V3 is index 1, which
		// parseSnmpVersion and getSnmpVersion depend on.
		comboBoxSnmpVersion.setModel(new DefaultComboBoxModel(
				SUPPORTED_SNMP_VERSIONS));
		// Each change of version reruns sensitiveFields, which switches between the community
		// input and the user-based inputs.
		comboBoxSnmpVersion.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				comboBoxSnmpVersionActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 15, 0, 0);
		getContentPane().add(comboBoxSnmpVersion, gridBagConstraints1);
		labelReadCommunity.setText("READ_COMUNITY:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelReadCommunity, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.ipadx = 322;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 15, 0, 0);
		getContentPane().add(textFieldReadCommunity, gridBagConstraints1);
		labelPort.setText("PORT:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelPort, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 307;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(textFieldPort, gridBagConstraints1);
		labelTimeout.setText("SNMPCONFIG_TIMEOUT:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelTimeout, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(textFieldTimeout, gridBagConstraints1);
		labelRetries.setText("RETRIES:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelRetries, gridBagConstraints1);

		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 284;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(spinnerRetries, gridBagConstraints1);
		labelStartOid.setText("START_FROM_OID:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(labelStartOid, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 3;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 10);
		getContentPane().add(textFieldStartOid, gridBagConstraints1);
		autentificationPanel.setBorder(BorderFactory
				.createTitledBorder("AUTENTICATION"));
		// A CardLayout holding a single card, named card2, just shows that one inner panel inside
		// the bordered frame.
		autentificationPanel.setLayout(new CardLayout());
		jPanel4.setLayout(new GridBagLayout());
		buttonGroupAuth.add(radioButtonNoAutentification);
		// No authentication is the initial choice; initValues may replace it with the stored
		// credentials.
		radioButtonNoAutentification.setSelected(true);
		radioButtonNoAutentification.setText("NO_AUTENTICATION");
		radioButtonNoAutentification.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonNoAutentificationActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.insets = new Insets(7, 10, 0, 0);
		jPanel4.add(radioButtonNoAutentification, gridBagConstraints1);
		buttonGroupAuth.add(radioButtonMd5);
		radioButtonMd5.setText("MD5");
		radioButtonMd5.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonMd5ActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel4.add(radioButtonMd5, gridBagConstraints1);
		buttonGroupAuth.add(radioButtonSha);
		radioButtonSha.setText("SHA");
		radioButtonSha.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonShaActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel4.add(radioButtonSha, gridBagConstraints1);
		buttonGroupAuth.add(radioButtonSha256);
		radioButtonSha256.setText("SHA256");
		radioButtonSha256.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonSha256ActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 4;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel4.add(radioButtonSha256, gridBagConstraints1);
		labelUserName.setText("USER_NAME:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.ipadx = 5;
		gridBagConstraints1.ipady = 9;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(18, 10, 0, 0);
		jPanel4.add(labelUserName, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 5;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 219;
		gridBagConstraints1.ipady = 3;
		gridBagConstraints1.insets = new Insets(18, 10, 0, 20);
		jPanel4.add(textFieldUserName, gridBagConstraints1);
		labelAuthPassword.setText("PASSWORD:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.ipadx = 5;
		gridBagConstraints1.ipady = 9;
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(11, 10, 25, 0);
		jPanel4.add(labelAuthPassword, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 2;
		gridBagConstraints1.gridwidth = 5;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 219;
		gridBagConstraints1.ipady = 3;
		gridBagConstraints1.insets = new Insets(11, 10, 25, 20);
		jPanel4.add(pwFieldAuthPassword, gridBagConstraints1);
		autentificationPanel.add(jPanel4, "card2");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(autentificationPanel, gridBagConstraints1);
		encryptionPanel.setLayout(new CardLayout());
		// Here the titled border sits on the inner panel jPanel3, whereas for authentication it
		// sits on the outer panel.
		jPanel3.setBorder(BorderFactory.createTitledBorder("ENCRYPTION"));
		jPanel3.setLayout(new GridBagLayout());
		buttonGroupPriv.add(radioButtonNoEncription);
		// No encryption is the initial privacy choice, again possibly replaced in initValues.
		radioButtonNoEncription.setSelected(true);
		radioButtonNoEncription.setText("NO_ENCRYPTION");
		radioButtonNoEncription.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonNoEncriptionActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints1.insets = new Insets(7, 10, 0, 0);
		jPanel3.add(radioButtonNoEncription, gridBagConstraints1);
		buttonGroupPriv.add(radioButtonDES);
		radioButtonDES.setText("DES");
		radioButtonDES.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonDESActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel3.add(radioButtonDES, gridBagConstraints1);
		buttonGroupPriv.add(radioButtonAES128);
		radioButtonAES128.setText("AES128");
		radioButtonAES128.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonAES128ActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 3;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel3.add(radioButtonAES128, gridBagConstraints1);
		buttonGroupPriv.add(radioButtonAES256C);
		radioButtonAES256C.setText("AES256C");
		radioButtonAES256C.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				radioButtonAES256CActionPerformed(evt);
			}
		});
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 4;
		gridBagConstraints1.gridy = 0;
		gridBagConstraints1.insets = new Insets(7, 18, 0, 0);
		jPanel3.add(radioButtonAES256C, gridBagConstraints1);
		labelPrivPassword.setText("PASSWORD:");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.ipadx = 5;
		gridBagConstraints1.ipady = 9;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(18, 10, 29, 0);
		jPanel3.add(labelPrivPassword, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 1;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.gridwidth = 5;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipadx = 308;
		gridBagConstraints1.ipady = 3;
		gridBagConstraints1.insets = new Insets(18, 4, 29, 10);
		jPanel3.add(pwFieldPrivPassword, gridBagConstraints1);
		encryptionPanel.add(jPanel3, "card2");
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 4;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.ipady = 30;
		gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints1.insets = new Insets(10, 10, 0, 0);
		getContentPane().add(encryptionPanel, gridBagConstraints1);
		// One row with as many columns as buttons and 10 px horizontal gaps, so the four buttons
		// get equal widths.
		panelExitButtons.setLayout(new GridLayout(1, 0, 10, 0));

		buttonBack.setText("BACK");
		buttonBack.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				buttonBackActionPerformed(evt);
			}
		});
		panelExitButtons.add(buttonBack);

		// The label reads FINISH although the field and handler are named next; this is also the
		// root pane's default button.
		buttonNext.setText("FINISH");
		buttonNext.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				buttonNextActionPerformed(evt);
			}
		});
		panelExitButtons.add(buttonNext);
		buttonReset.setText("RESET");
		buttonReset.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				buttonResetActionPerformed(evt);
			}
		});

		panelExitButtons.add(buttonReset);
		buttonCancel.setText("CANCEL");
		buttonCancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent evt) {
				buttonCancelActionPerformed(evt);
			}
		});
		panelExitButtons.add(buttonCancel);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 2;
		gridBagConstraints1.gridy = 5;
		gridBagConstraints1.gridwidth = 2;
		gridBagConstraints1.ipadx = 48;
		gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
		gridBagConstraints1.insets = new Insets(10, 10, 10, 10);
		getContentPane().add(panelExitButtons, gridBagConstraints1);

		// Sizes the dialog once here; the constructor packs again after localization may have
		// changed the texts.
		pack();
	}

	/**
	 * Called when the user changes the snmp version combo box value
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void comboBoxSnmpVersionActionPerformed(ActionEvent evt) {
		// The event object is unused; every handler in this group just recomputes the enabled
		// state from the current selections.
		sensitiveFields();
	}

	/**
	 * Called when the user select SHA radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonShaActionPerformed(ActionEvent evt) {
		// On V3, choosing SHA enables the authentication password and the four encryption buttons;
		// the privacy password follows only if an encryption other than none is selected.
		sensitiveFields();
	}

	/**
	 * Called when the user select MD5 radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonMd5ActionPerformed(ActionEvent evt) {
		// On V3, MD5 enables the same inputs as SHA, since sensitiveFields only asks whether some
		// authentication is selected.
		sensitiveFields();
	}

	/**
	 * Called when the user select NO AUTHENTIFICATION radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonNoAutentificationActionPerformed(ActionEvent evt) {
		// On V3, choosing no authentication disables the authentication password, every encryption
		// button and the privacy password, even if an encryption was selected before; getEncr then
		// also reports NoEncr.
		sensitiveFields();
	}

	/**
	 * Called when the user select DES radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonDESActionPerformed(ActionEvent evt) {
		// With authentication on, DES enables the privacy password.
		sensitiveFields();
	}

	/**
	 * Called when the user press CANCEL button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void buttonCancelActionPerformed(ActionEvent evt) {
		// The parent is told to cancel first, then the wizard window and this dialog are disposed;
		// getWizzardDialog is dereferenced, so it must not return null at this point.
		parentFrame.cancelWizard();
		parentFrame.getWizzardDialog().dispose();
		dispose();
	}

	/**
	 * Called when the user press RESET button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void buttonResetActionPerformed(ActionEvent evt) {
		// Only retries, timeout, version, port and start OID get their defaults back; the IP,
		// community, user name, passwords and radio choices keep their current values.
		resetValues();
	}

	/**
	 * Called when the user press NEXT button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void buttonNextActionPerformed(ActionEvent evt) {
		// getFieldErrors joins all problems in one string, which is empty when every check passes.
		String messageError = getFieldErrors();
		
		// Any error keeps the dialog open with its values unchanged, so the user can correct them;
		// no setting is written.
		if (messageError.length() > 0) {
			JOptionPane.showMessageDialog(this, messageError);
		} else {
			// Reached only with a port and timeout that passed validation, which setDmpSettings
			// then parses without further checks.
			setDmpSettings();
		}
	}

	/**
	 * Called when the user press BACK button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void buttonBackActionPerformed(ActionEvent evt) {
		// This handler neither hides nor disposes this dialog itself.
		parentFrame.dumperSettingsBack();
	}

	/**
	 * Called when the user select NO ENCRYPTION radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonNoEncriptionActionPerformed(ActionEvent evt) {
		// Selecting no encryption disables only the privacy password; the encryption buttons stay
		// enabled as long as authentication is on.
		sensitiveFields();
	}

	/**
	 * Called when the user select AES128 radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonAES128ActionPerformed(ActionEvent evt) {
		// AES128 enables the privacy password when authentication is on.
		sensitiveFields();
	}

	/**
	 * Called when the user select SHA256 radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonSha256ActionPerformed(ActionEvent evt) {
		// SHA256 counts as authentication, so on V3 it enables the authentication password and the
		// encryption choices.
		sensitiveFields();
	}

	/**
	 * Called when the user select AES256C radio button
	 * 
	 * @param evt {@code ActionEvent} the source event
	 */
	private void radioButtonAES256CActionPerformed(ActionEvent evt) {
		// AES256C enables the privacy password when authentication is on.
		sensitiveFields();
	}

	/**
	 * Method for reset all fields value
	 */
	private void resetValues() {
		// Defaults: 3 retries, a timeout text of "3.0" through the same English format as
		// initValues, and port 161.
		spinnerRetries.setValue(3);
		textFieldTimeout.setText(timeOutDecimalFormat.format(3.0)
				.trim());
		// The index is set directly here and again below through parseSnmpVersion(SNMP_V1), which
		// maps 0 to index 0, so both calls select V1.
		comboBoxSnmpVersion.setSelectedIndex(SNMP_V1);
		textFieldPort.setText("161");
		comboBoxSnmpVersion.setSelectedIndex(parseSnmpVersion(SNMP_V1));
		textFieldStartOid.setText("1.0");
		// Needed because the form is now on V1, so of the credential inputs only the read
		// community is editable.
		sensitiveFields();
	}

	/**
	 * Method for initialize the fields with specific values
	 */
	private void initValues() {

		// The IP always comes from the parent frame, never from the stored credentials.
		textFieldIpAdress.setText(parentFrame.getAgentIP());
		spinnerRetries.setValue(3);
		textFieldTimeout.setText(timeOutDecimalFormat.format(3.0)
				.trim());
		// Port and start OID come from the defaults of the freshly created DumperSettings, not
		// from the credentials.
		textFieldPort.setText(Integer.toString(dumperSettings.getPort()));
		textFieldStartOid.setText(dumperSettings.getStartOid());

		// Null credentials or a stored version of "1" both give a V1 form; any other version
		// string takes the else branch.
		if (deviceCredentials == null
				|| deviceCredentials.getSnmpVersion().equals("1")) {
			if (deviceCredentials == null) {
				comboBoxSnmpVersion.setSelectedIndex(SNMP_V1);
			} else {
				// Integer.parseInt("1") gives 1, and parseSnmpVersion(1) matches no case and
				// returns the default index 0, so this branch also selects V1.
				comboBoxSnmpVersion.setSelectedIndex(parseSnmpVersion(Integer
						.parseInt(deviceCredentials.getSnmpVersion())));
			}
			// In this branch the text inputs are filled from the default SnmpCredentials of
			// DumperSettings, not from the stored device.
			textFieldReadCommunity.setText(dumperSettings.getSnmpCredentials()
					.getReadCommunity());
			textFieldUserName.setText(dumperSettings.getSnmpCredentials()
					.getUsername());
			pwFieldAuthPassword.setText(dumperSettings.getSnmpCredentials()
					.getPassword());
			pwFieldPrivPassword.setText(dumperSettings.getSnmpCredentials()
					.getEncryptionPassword());
			// Radio states are set explicitly here; sensitiveFields at the end disables all of
			// them for V1 anyway.
			radioButtonDES.setSelected(false);
			radioButtonAES128.setSelected(false);
			radioButtonAES256C.setSelected(false);
			radioButtonNoEncription.setSelected(false);
			radioButtonNoAutentification.setSelected(false);
			radioButtonMd5.setSelected(false);
			radioButtonSha.setSelected(false);

		} else {
			// A version string such as "3" maps through parseSnmpVersion to index 1 (V3), and "2"
			// maps to index 0 (V1); a non-numeric string makes parseInt throw
			// NumberFormatException.
			comboBoxSnmpVersion.setSelectedIndex(parseSnmpVersion(Integer
					.parseInt(deviceCredentials.getSnmpVersion())));
			// Each authentication button is selected by an exact, case-sensitive match against the
			// stored name, where the empty string means no authentication; inside the ButtonGroup
			// a setSelected(true) selects that button and deselects the others.
			radioButtonNoAutentification.setSelected(deviceCredentials
					.getAuthentication().equals(""));
			radioButtonMd5.setSelected(deviceCredentials.getAuthentication()
					.equals("MD5"));
			radioButtonSha.setSelected(deviceCredentials.getAuthentication()
					.equals("SHA"));
			radioButtonSha256.setSelected(deviceCredentials.getAuthentication()
					.equals("SHA256"));
			// Privacy is matched the same way against "", DES, AES128 and AES256C.
			radioButtonNoEncription.setSelected(deviceCredentials.getPrivacy()
					.equals(""));
			radioButtonDES
					.setSelected(deviceCredentials.getPrivacy().equals("DES"));
			radioButtonAES128.setSelected(deviceCredentials.getPrivacy()
					.equals("AES128"));
			radioButtonAES256C.setSelected(deviceCredentials.getPrivacy()
					.equals("AES256C"));
			// getAuthenticationPassword and getPrivacyPassword are dereferenced, so stored V3
			// credentials must carry both password objects.
			textFieldUserName.setText(deviceCredentials.getUsername());
			pwFieldAuthPassword.setText(deviceCredentials
					.getAuthenticationPassword().getPassword());
			pwFieldPrivPassword.setText(deviceCredentials.getPrivacyPassword()
					.getPassword());
		}

		// Applies the enable rules to whatever version and radio state was loaded above.
		sensitiveFields();
	}

	/**
	 * Method that enable/disable all field depending on the case
	 */
	private void sensitiveFields() {
		// getSnmpVersion only ever returns 0 or 3, so exactly one of isV1 and isV3 is true.
		final boolean isV1 = getSnmpVersion() == SNMP_V1;
		final boolean isV3 = getSnmpVersion() == 3;
		// Encryption requires authentication. For example, V3 + SHA + AES128 enables every
		// credential input except the read community; V3 + SHA + no encryption disables only the
		// privacy password; V1 enables the read community alone.
		final boolean isAuthEnabled = isV3 && !radioButtonNoAutentification.isSelected();
		final boolean isPrivEnabled = isV3 && isAuthEnabled 
										   && !radioButtonNoEncription.isSelected();
		
		// The read community is editable only for V1, and its enabled state also decides whether
		// getFieldErrors validates it.
		textFieldReadCommunity.setEnabled(isV1);
		textFieldUserName.setEnabled(isV3);
		pwFieldAuthPassword.setEnabled(isAuthEnabled);
		pwFieldPrivPassword.setEnabled(isPrivEnabled);
		radioButtonNoAutentification.setEnabled(isV3);
		radioButtonMd5.setEnabled(isV3);
		radioButtonSha.setEnabled(isV3);
		radioButtonSha256.setEnabled(isV3);
		// Encryption choices follow authentication, not just the version, so on V3 they stay
		// disabled while no authentication is selected.
		radioButtonNoEncription.setEnabled(isAuthEnabled);
		radioButtonDES.setEnabled(isAuthEnabled);
		radioButtonAES128.setEnabled(isAuthEnabled);
		radioButtonAES256C.setEnabled(isAuthEnabled);
	}

	/**
	 * Method for map the snmp version to the snmp version combo box index
	 * @param version {@code int} the snmp version
	 * 
	 * @return {@code int} the combo box index of the snmp version
	 */
	private int parseSnmpVersion(int version) {
		// Maps a version code to a combo index: 0 → 0 (V1) and 3 → 1 (V3); any other value, e.g. 1
		// or 2, falls through to the default 0.
		int retVal = SNMP_V1;

		switch (version) {
		case SNMP_V1:
			retVal = SNMP_V1;
			break;

		case 3:
			retVal = 1;
			break;
		}
		return retVal;
	}

	/**
	 * Method for take the errors as {@code String}
	 * 
	 * @return {@code String} the string describing the error
	 */
	private String getFieldErrors() {
		// Each failed check appends a translated message, so several problems are reported
		// together in one message box.
		StringBuilder errors = new StringBuilder();
		
		// The port is checked whatever the version.
		if (!InputValidator.isPortValid(textFieldPort.getText()))
			errors.append(Translator.instance().getTranslation(
					"PORT_IS_NO_VALID")).append("\n");

		// The timeout must lie within 0.1 to 100 as judged by InputValidator. The appended range
		// reads "0.1 - 100.0" because the float 100f prints as 100.0, and no newline follows it.
		if (!InputValidator.isValidTimeOutDecimal(textFieldTimeout.getText(),
				0.1f, 100f)) {
			errors.append(Translator.instance().getTranslation(
					"TIME_OUT_IS_NO_VALID")).append("\n")
					.append(Translator.instance().getTranslation(
							"TIME_OUT_RANGE:")).append(" ").append(0.1f)
							.append(" - ").append(100f);
		}

		// Checked only while the field is enabled, i.e. for V1; V3 user names and passwords are
		// not validated here.
		if (textFieldReadCommunity.isEnabled()
				&& !InputValidator.isComunityValid(textFieldReadCommunity
						.getText()))
			errors.append(
					Translator.instance().getTranslation(
							"READ_COMUNITY_IS_NOT_VALID")).append("\n");

		// The start OID is checked whatever the version.
		if (!InputValidator.isOidValid(textFieldStartOid.getText()))
			errors.append(
					Translator.instance().getTranslation("START_OID_NOT_VALID"))
					.append("\n");

		return errors.toString();
	}

	/**
	 * Method for take the {@code SnmpAuth} type
	 * 
	 * @return {@code SnmpAuth} the SnmpAuth MD5, SHA, SHA256...
	 */
	private SnmpAuth getAuth() {
		// On V1 the radio buttons are ignored and NoAuth is returned, even if one of them is still
		// selected.
		if (getSnmpVersion() == SNMP_V1) {
			return SnmpAuth.NoAuth;
		} else if (radioButtonMd5.isSelected()) {
			return SnmpAuth.MD5;
		} else if (radioButtonSha.isSelected()) {
			return SnmpAuth.SHA;
		} else if (radioButtonSha256.isSelected()) {
			return SnmpAuth.SHA256;
		}
		// Also the result when no authentication is selected.
		return SnmpAuth.NoAuth;
	}

	/**
	 * Method for take the {@code SnmpEncr} type
	 * 
	 * @return {@code SnmpEncr} the SnmpEncr AES128, AES256C...
	 */
	private SnmpEncr getEncr() {
		// Encryption is forced off without authentication, the same rule sensitiveFields applies
		// to the inputs, so a disabled but still selected encryption button is never reported.
		if (getAuth() == SnmpAuth.NoAuth) {
			return SnmpEncr.NoEncr;
		} else if (radioButtonDES.isSelected()) {
			return SnmpEncr.DES;
		} else if (radioButtonAES128.isSelected()) {
			return SnmpEncr.AES128;
		} else if (radioButtonAES256C.isSelected()) {
			return SnmpEncr.AES256C;
		} else {
			return SnmpEncr.NoEncr;
		}
	}
	
	/**
	 * Method for take the snmp version as {@code int}
	 * 
	 * @return {@code int} the snmp version 
	 */
	private int getSnmpVersion() {
		// Needs a selected item in the combo; anything other than "V1" counts as version 3.
		if (comboBoxSnmpVersion.getSelectedItem().toString().equals("V1")) {
			return SNMP_V1;
		} else {
			return 3;
		}
	}

	/**
	 * Method that builds the dumper settings from the inserted fields and
	 * starts the dump with a progress indicator
	 */
	private void setDmpSettings() {
		// A new credentials object is built each time FINISH passes validation.
		SnmpCredentials snmpCredentials = new SnmpCredentials();

		// For V1 the user-based fields are blanked and both security choices are off; for V3 the
		// community is blanked and everything else is read from the inputs.
		if (getSnmpVersion() == SNMP_V1) {
			snmpCredentials.setReadCommunity(textFieldReadCommunity.getText());
			snmpCredentials.setUsername("");
			snmpCredentials.setAuthentication(SnmpAuth.NoAuth);
			snmpCredentials.setPassword("");
			snmpCredentials.setEncryption(SnmpEncr.NoEncr);
			snmpCredentials.setEncryptionPassword("");
		} else {
			snmpCredentials.setReadCommunity("");
			snmpCredentials.setUsername(textFieldUserName.getText());
			snmpCredentials.setAuthentication(getAuth());
			// The password field's char array is turned into a String; with no authentication
			// selected, the text of the disabled field is still stored.
			snmpCredentials.setPassword(new String(pwFieldAuthPassword
					.getPassword()));
			snmpCredentials.setEncryption(getEncr());
			snmpCredentials.setEncryptionPassword(new String(
					pwFieldPrivPassword.getPassword()));
		}

		// save values to the dumper settings
		parentFrame.setAgentIP(textFieldIpAdress.getText());
		dumperSettings.setHostAddress(textFieldIpAdress.getText());
		// Parsed without a catch: if getFieldErrors had not accepted the port text, parseInt would
		// throw.
		dumperSettings.setPort(Integer.parseInt(textFieldPort.getText()));
		// The stored retry count is the spinner value plus one, e.g. 3 in the spinner becomes 4.
		dumperSettings.setRetriesNo(Integer.parseInt(spinnerRetries.getModel()
				.getValue().toString()) + 1);
		// The timeout text is multiplied by 10 and truncated toward zero: "3.0" gives 30, and
		// "2.55" gives 25 because 2.55 * 10 is just below 25.5 in double arithmetic.
		int timeOut = (int) (Double.parseDouble(textFieldTimeout.getText()) * 10);
		dumperSettings.setTimeout(timeOut);
		// 0 for V1, 3 for V3.
		dumperSettings.setVersion(getSnmpVersion());
		// Fixed at 500 on every run, independent of any input.
		dumperSettings.setOidsReceivedNotification(500);
		dumperSettings.setSnmpCredentials(snmpCredentials);
		dumperSettings.setStartOid(textFieldStartOid.getText());

		// The indicator gets this dialog as owner and the fully populated settings.
		final WizardGeterIndicator indicator = new WizardGeterIndicator(
				DumperSettingsDialog.this, dumperSettings);

		// invokeLater queues showing the indicator until after the current event handler returns,
		// while doWork below runs right away on the current thread.
		EventQueue.invokeLater(() -> {
			if (indicator != null) {
				indicator.setVisible(true);
			}
		});

		// Starts the indicator's work; the argument passed is null.
		indicator.doWork(null);
	}

	/**
	 * Method that return the parent frame who started the wizard 
	 * 
	 * @return {@code PsmGeneratorGUI} reference
	 */
	public PsmGeneratorGUI getParentFrame() {
		return parentFrame;
	}
}
