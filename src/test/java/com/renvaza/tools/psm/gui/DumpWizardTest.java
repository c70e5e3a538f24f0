package com.renvaza.tools.psm.gui;

import static com.renvaza.tools.psm.SwingTestSupport.answer;
import static com.renvaza.tools.psm.SwingTestSupport.click;
import static com.renvaza.tools.psm.SwingTestSupport.find;
import static com.renvaza.tools.psm.SwingTestSupport.findAll;
import static com.renvaza.tools.psm.SwingTestSupport.onEdt;
import static com.renvaza.tools.psm.SwingTestSupport.waitForWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvaza.tools.psm.gui.wizarddialogs.DumperSettingsDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DumpWizardTest {

    private static Process snmpd;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PsmGeneratorGUI gui;
    private File project;

    @BeforeClass
    public static void startAgent() throws Exception {
        // -f keeps snmpd in the foreground so destroy() can stop it, -Lo sends its log to standard
        // output (here target/snmpd.log), and -C with -c makes stubs/snmpd.conf the only
        // configuration read.
        snmpd = new ProcessBuilder("snmpd", "-f", "-Lo", "-C", "-c", "stubs/snmpd.conf", "udp:127.0.0.1:16161")
                .redirectErrorStream(true).redirectOutput(new File("target/snmpd.log")).start();
        // There is no readiness check; this pause gives the agent time to bind the port before the
        // first request.
        Thread.sleep(1500);
    }

    @AfterClass
    public static void stopAgent() {
        snmpd.destroy();
    }

    @After
    public void close() throws Exception {
        onEdt(() -> gui.dispose());
    }

    /** Opens a project with those properties, then the wizard's settings step for the agent on this machine. */
    private DumperSettingsDialog openSettings(String properties) throws Exception {
        project = folder.newFolder();
        Files.write(new File(project, "project.properties").toPath(), properties.getBytes());
        onEdt(() -> {
            gui = new PsmGeneratorGUI();
            // The project is opened before the wizard starts, so the settings step can take its
            // defaults from project.properties, as the v3 test checks.
            gui.openProject(project);
            gui.startWizard();
        });
        JDialog firstStep = waitForWindow(JDialog.class);
        // The host address typed here also names the dump file, 127.0.0.1.dump.
        onEdt(() -> find(firstStep.getContentPane(), JTextField.class).setText("127.0.0.1"));
        click(firstStep.getContentPane(), "Next");
        return waitForWindow(DumperSettingsDialog.class);
    }

    /** The settings step's text fields: address, community, port, timeout, retries, start OID, user, passwords. */
    private List<JTextField> fields(DumperSettingsDialog settings) {
        return findAll(settings.getContentPane(), JTextField.class);
    }

    private String dumpWithPort(DumperSettingsDialog settings, String port) throws Exception {
        onEdt(() -> fields(settings).get(2).setText(port));
        click(settings.getContentPane(), "Finish");
        return answer(JOptionPane.OK_OPTION);
    }

    private void assertDumped(String message) throws Exception {
        File dump = new File(project, "127.0.0.1.dump");
        List<String> lines = Files.readAllLines(dump.toPath());
        // Each line of the dump is one OID, so a dump of N lines must give the message "N OIDs
        // dumped to <path>".
        assertEquals(lines.size() + " OIDs dumped to " + dump.getPath(), message);
        // 1.3.6.1.2.1.1.1.0 is sysDescr.0, which is expected here to start with Linux.
        assertTrue(lines.stream().anyMatch(line -> line.startsWith("1.3.6.1.2.1.1.1.0 = Linux")));
    }

    @Test
    public void v1DumpWritesTheAgentsMib() throws Exception {
        DumperSettingsDialog settings = openSettings("");
        assertDumped(dumpWithPort(settings, "16161"));
        assertFalse(settings.isDisplayable());
    }

    @Test
    public void v3DumpUsesTheProjectsCredentials() throws Exception {
        // assertDumped can pass only if stubs/snmpd.conf has this user with these SHA-256 and
        // AES-256 settings and passwords.
        DumperSettingsDialog settings = openSettings("DEVICE_SNMP_VERSION=3\nDEVICE_USERNAME=sha256aes256cuser\n"
                + "DEVICE_AUTHENTICATION=SHA256\nDEVICE_AUTHENTICATION_PASSWORD=sha256pass\n"
                + "DEVICE_PRIVACY=AES256C\nDEVICE_PRIVACY_PASSWORD=sha256pass\n");
        assertEquals("V3", find(settings.getContentPane(), JComboBox.class).getSelectedItem());
        assertEquals("sha256aes256cuser", fields(settings).get(6).getText());
        assertDumped(dumpWithPort(settings, "16161"));
    }

    @Test
    public void wrongSettingsAndASilentAgentDumpNothing() throws Exception {
        DumperSettingsDialog settings = openSettings("");
        onEdt(() -> fields(settings).get(1).setText(""));
        // An empty community and port 0 give both errors, port first, each ending in a newline.
        assertEquals("The port is not valid.\nThe read community is not valid.\n", dumpWithPort(settings, "0"));

        // Nothing listens on 16162, so a 0.1 timeout and 0 on the first spinner keep the wait for
        // an answer that never comes short.
        onEdt(() -> {
            fields(settings).get(1).setText("public");
            fields(settings).get(3).setText("0.1");
            find(settings.getContentPane(), javax.swing.JSpinner.class).setValue(0);
        });
        assertEquals("The agent does not answer.", dumpWithPort(settings, "16162"));
        // After a failure the dialog stays open for another try and no dump file is written.
        assertTrue(settings.isShowing());
        assertFalse(new File(project, "127.0.0.1.dump").exists());
    }
}
