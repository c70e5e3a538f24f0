package com.renvaza.tools.psm.gui.wizarddialogs;

import com.renvaza.apps.simulator.common.SnmpCredentials;
import com.renvaza.apps.simulator.dumper.DumperSettings;
import com.renvaza.common.utils.translation.Translator;
import com.renvaza.tools.psm.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.IntConsumer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthHMAC192SHA256;
import org.snmp4j.security.AuthenticationProtocol;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.nonstandard.PrivAES256With3DESKeyExtension;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.PrivacyProtocol;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * This is a dialog class that shows how many OIDs came in while the dumper
 * walks an SNMP agent, and writes them to the dump file at the end.
 *
 */
public class WizardGeterIndicator extends JDialog {

	/**{@code DumperSettingsDialog} reference, the wizard step that started the dump*/
	private final DumperSettingsDialog settingsDialog;

	/**{@code DumperSettings} reference*/
	private final DumperSettings dumperSettings;

	/**{@code JLabel} reference, showing the number of OIDs received*/
	private final JLabel labelReceived = new JLabel();

	/**
	 * Constructor
	 * 
	 * @param settingsDialog {@code DumperSettingsDialog} the owner wizard step
	 * @param dumperSettings {@code DumperSettings} the settings of the dump
	 */
	public WizardGeterIndicator(DumperSettingsDialog settingsDialog, DumperSettings dumperSettings) {
		super(settingsDialog, "DUMPING");
		this.settingsDialog = settingsDialog;
		this.dumperSettings = dumperSettings;
		labelReceived.setBorder(BorderFactory.createEmptyBorder(20, 40, 20, 40));
		showReceived(0);
		add(labelReceived);
		Translator.instance().localizeComponent(this);
		pack();
		setLocationRelativeTo(settingsDialog);
	}

	/**
	 * Method that shows the number of OIDs received
	 * 
	 * @param count {@code int} the number of OIDs received
	 */
	private void showReceived(int count) {
		labelReceived.setText(Translator.instance().getTranslation("OIDS_RECEIVED:") + " " + count);
	}

	/**
	 * Method that starts the dump off the event thread
	 * 
	 * @param dumpFile {@code File} the file to write, or null for the agent's address
	 *                 with the ending .dump in the project folder
	 */
	public void doWork(File dumpFile) {
		final File file = dumpFile != null ? dumpFile
				: new File(Utils.getProjectLocation(), dumperSettings.getHostAddress() + ".dump");
		new SwingWorker<Integer, Integer>() {

			@Override
			protected Integer doInBackground() throws IOException {
				List<String> lines = dump(this::publish);
				Files.write(file.toPath(), lines);
				return lines.size();
			}

			@Override
			protected void process(List<Integer> counts) {
				showReceived(counts.get(counts.size() - 1));
			}

			@Override
			protected void done() {
				dispose();
				try {
					int count = get();
					settingsDialog.getParentFrame().getWizzardDialog().dispose();
					settingsDialog.dispose();
					JOptionPane.showMessageDialog(settingsDialog.getParentFrame(), count + " "
							+ Translator.instance().getTranslation("OIDS_DUMPED_TO") + " " + file.getPath());
				} catch (InterruptedException | ExecutionException ex) {
					JOptionPane.showMessageDialog(settingsDialog, ex.getCause().getMessage(),
							Translator.instance().getTranslation("DUMP_FAILED"), JOptionPane.ERROR_MESSAGE);
				}
			}
		}.execute();
	}

	/**
	 * Method that walks the agent with GETNEXT from the start OID to the end of its MIB
	 * 
	 * @param progress {@code IntConsumer} told the count every oidsReceivedNotification OIDs
	 * 
	 * @return {@code List} one "OID = value" line per variable, in the agent's order
	 * @throws IOException when the agent does not answer or answers with an error
	 */
	private List<String> dump(IntConsumer progress) throws IOException {
		List<String> lines = new ArrayList<String>();
		Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
		try {
			snmp.listen();
			Target<Address> target = createTarget();
			PDU pdu = target instanceof UserTarget ? new ScopedPDU() : new PDU();
			pdu.setType(PDU.GETNEXT);
			OID oid = new OID(dumperSettings.getStartOid());
			while (true) {
				pdu.clear();
				pdu.add(new VariableBinding(oid));
				ResponseEvent<Address> event = snmp.send(pdu, target);
				PDU response = event.getResponse();
				if (response == null) {
					throw new IOException(Translator.instance().getTranslation("AGENT_DOES_NOT_ANSWER"));
				}
				if (response.getType() == PDU.REPORT) {
					throw new IOException(response.get(0).toString());
				}
				// SNMPv1 ends the MIB with noSuchName, SNMPv3 with endOfMibView.
				if (response.getErrorStatus() == PDU.noSuchName) {
					break;
				}
				if (response.getErrorStatus() != PDU.noError) {
					throw new IOException(response.getErrorStatusText());
				}
				VariableBinding variable = response.get(0);
				if (variable.isException()) {
					break;
				}
				oid = variable.getOid();
				String value = variable.toValueString();
				// A value with a line break is written in hex, so that each OID keeps one line.
				if (value.contains("\n") || value.contains("\r")) {
					value = ((OctetString) variable.getVariable()).toHexString();
				}
				lines.add(oid + " = " + value);
				if (lines.size() % dumperSettings.getOidsReceivedNotification() == 0) {
					progress.accept(lines.size());
				}
			}
		} finally {
			snmp.close();
		}
		return lines;
	}

	/**
	 * Method that makes the target of the dump's requests, for SNMPv1 with the
	 * community, for SNMPv3 with a USM user of the credentials
	 * 
	 * 
	 * @return {@code Target} the agent's address with the credentials
	 */
	private Target<Address> createTarget() {
		SnmpCredentials credentials = dumperSettings.getSnmpCredentials();
		Target<Address> target;
		if (dumperSettings.getVersion() == SnmpConstants.version3) {
			AuthenticationProtocol auth = null;
			switch (credentials.getAuthentication()) {
			case MD5:
				auth = new AuthMD5();
				break;
			case SHA:
				auth = new AuthSHA();
				break;
			case SHA256:
				auth = new AuthHMAC192SHA256();
				break;
			default:
			}
			PrivacyProtocol priv = null;
			switch (credentials.getEncryption()) {
			case DES:
				priv = new PrivDES();
				break;
			case AES128:
				priv = new PrivAES128();
				break;
			case AES256C:
				priv = new PrivAES256With3DESKeyExtension();
				break;
			default:
			}
			SecurityProtocols protocols = SecurityProtocols.getInstance();
			if (auth != null) {
				protocols.addAuthenticationProtocol(auth);
			}
			if (priv != null) {
				protocols.addPrivacyProtocol(priv);
			}
			OctetString user = new OctetString(credentials.getUsername());
			USM usm = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
			SecurityModels.getInstance().addSecurityModel(usm);
			usm.addUser(user, new UsmUser(user, auth == null ? null : auth.getID(), new OctetString(credentials.getPassword()),
					priv == null ? null : priv.getID(), new OctetString(credentials.getEncryptionPassword())));
			UserTarget<Address> userTarget = new UserTarget<>();
			userTarget.setSecurityName(user);
			userTarget.setSecurityLevel(auth == null ? SecurityLevel.NOAUTH_NOPRIV
					: priv == null ? SecurityLevel.AUTH_NOPRIV : SecurityLevel.AUTH_PRIV);
			target = userTarget;
		} else {
			target = new CommunityTarget<>(null, new OctetString(credentials.getReadCommunity()));
		}
		target.setAddress(GenericAddress.parse("udp:" + dumperSettings.getHostAddress() + "/" + dumperSettings.getPort()));
		target.setVersion(dumperSettings.getVersion());
		target.setRetries(dumperSettings.getRetriesNo() - 1);
		target.setTimeout(dumperSettings.getTimeout() * 100L);
		return target;
	}
}
