/*
 * Connection tests against a local database. They cover logging in through the dialog and
 * disconnecting, refused logins that keep the dialog open, and a worksheet launched by another
 * program with its own connection, which must stay open after the worksheet closes. Each test
 * builds its own worksheet.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.lwText.LWTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

/** Login dialog, failed login, disconnect, launch with a connection. */
public class ConnectTest
{
    /**
     * The full JDBC URL. The status line shows it after a dialog login, while the title shows the
     * service as typed.
     */
    private static final String URL = "jdbc:oracle:thin:@localhost:1521:orcl";

    /** A launching program's own connection, opened before anything has loaded the driver. */
    private static Connection launcherConnection;

    @BeforeClass
    public static void launcherConnects() throws Exception
    {
        // Opened once for the class and shared by both launches in launchWithAConnection, which
        // expect it to stay open.
        launcherConnection = DriverManager.getConnection(URL, "scott", "tiger");
    }

    /** Stands for an application that launches the worksheet and is told when it closes. */
    public static class Launcher extends Frame
    {
        /**
         * Counts setWorksheet calls, one per closed launched worksheet, so 1 after the first close
         * and 2 after the second.
         */
        int calls;
        /**
         * Starts as a non-null marker, so a null after a close proves that setWorksheet was passed
         * null.
         */
        Object worksheet = "unset";

        public void setWorksheet(WKSMgr m)
        {
            calls++;
            worksheet = m;
        }
    }

    @Test
    public void loginThroughTheDialogThenDisconnect() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start();
        // Ctrl+C in the result pane, which has the focus while disconnected, opens the dialog.
        LWTextArea pane = (LWTextArea)field(w.fe, "txtResult");
        // invokeLater rather than invokeAndWait leaves the test thread free to find and fill the
        // dialog while the event thread shows it.
        SwingUtilities.invokeLater(() -> pane.dispatchEvent(new KeyEvent(pane, KeyEvent.KEY_PRESSED,
            System.currentTimeMillis(), KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_C, KeyEvent.CHAR_UNDEFINED)));
        DatabaseAuthDialog login = Worksheet.waitFor(DatabaseAuthDialog.class);
        Worksheet.fill(login, "adams", "pw1", "localhost:1521:orcl");
        Worksheet.waitUntil(() -> !login.isShowing());
        // Lets queued event work from the login finish before the status, title and saved settings
        // are read.
        Worksheet.idle();

        assertEquals("Connected to " + URL, w.status());
        assertTrue(w.mgr.getFrame().getTitle().endsWith(" - Connected to localhost:1521:orcl"));
        assertTrue(w.fe.isConnected());
        assertTrue(login.isAuthenticated());
        assertTrue(w.fe.txtQuery.isEnabled());
        // A successful login writes the user name and service to worksheet.properties in the
        // working directory.
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream("worksheet.properties"))
        {
            saved.load(in);
        }
        assertEquals("adams", saved.getProperty("userName"));
        assertEquals("localhost:1521:orcl", saved.getProperty("dbInfo"));

        // Disconnect asks first; No keeps the connection.
        w.menu("Disconnect");
        answer("No");
        assertTrue(w.fe.isConnected());
        // Kept so that its closing can be checked after the disconnect.
        Connection con = w.fe.getConnection();
        w.menu("Disconnect");
        answer("Yes");
        assertEquals("Disconnected.", w.status());
        assertTrue(con.isClosed());
        assertFalse(w.fe.txtQuery.isEnabled());
        String title = w.mgr.getFrame().getTitle();

        // The dialog remembers user and service; Cancel leaves the worksheet disconnected.
        w.menu("Connect...");
        DatabaseAuthDialog d = Worksheet.waitFor(DatabaseAuthDialog.class);
        assertEquals("adams", d.m_userID.getText());
        assertEquals("localhost:1521:orcl", d.m_service.getText());
        Worksheet.click(d, "Cancel");
        Worksheet.waitUntil(() -> !d.isShowing());
        assertFalse(w.fe.isConnected());
        // Cancel reports a failed connection in the status even though no attempt was made.
        assertEquals("Connection failed.", w.status());
        assertEquals(title, w.mgr.getFrame().getTitle());
        assertFalse(w.fe.txtQuery.isEnabled());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndKeepsTheDialog() throws Exception
    {
        // A direct JDBC login with the same credentials; if the database refuses it, the test
        // fails here rather than in the dialog.
        DriverManager.getConnection(URL, "scott", "tiger").close();
        Worksheet.settings(true);
        Worksheet w = Worksheet.start();

        // Cancel before any connect in this run throws nothing.
        List<Throwable> thrown = new ArrayList<Throwable>();
        // Collects exceptions thrown uncaught on any thread, the event thread included, while
        // Cancel is handled. It is reset below so later tests are not affected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        w.menu("Connect...");
        DatabaseAuthDialog d = Worksheet.waitFor(DatabaseAuthDialog.class);
        Worksheet.click(d, "Cancel");
        Worksheet.waitUntil(() -> !d.isShowing());
        Worksheet.idle();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Comparing the toString with [] makes a failure print the collected exceptions.
        assertEquals("[]", thrown.toString());

        // A wrong password, an empty user name and an empty password are refused alike.
        w.menu("Connect...");
        // The returned dialog is not kept. fill uses d, which the loop expects to be showing
        // again, so the worksheet must reuse one DatabaseAuthDialog.
        Worksheet.waitFor(DatabaseAuthDialog.class);
        // Each row holds a user, a password and part of the expected message; the empty cases
        // expect only the error-code prefix.
        String[][] refused = {{"scott", "wrong", "Wrong user name or password"}, {"", "pw", "ORA-01017: "},
            {"newuser", "", "ORA-01017: "}};
        for (String[] r : refused)
        {
            Worksheet.fill(d, r[0], r[1], "localhost:1521:orcl");
            Alert box = Worksheet.waitFor(Alert.class);
            assertTrue(Worksheet.find(box, JTextArea.class).getText().contains(r[2]));
            Worksheet.click(box, "OK");
            Worksheet.waitUntil(() -> !box.isShowing());
            assertTrue(d.isShowing());
            // Each refusal clears the password field.
            assertEquals("", d.m_password.getText());
            assertFalse(w.fe.isConnected());
        }

        // Another try in the same dialog, with the SYSDBA role.
        SwingUtilities.invokeAndWait(() -> ((JComboBox)field(d, "_roleChoice")).setSelectedItem("SYSDBA"));
        Worksheet.fill(d, "scott", "tiger", "localhost:1521:orcl");
        Worksheet.waitUntil(() -> !d.isShowing());
        Worksheet.idle();
        assertTrue(w.fe.isConnected());
        assertEquals("Connected to " + URL, w.status());
    }

    @Test
    public void launchWithAConnection() throws Exception
    {
        Worksheet.settings(true);
        Connection con = launcherConnection;

        Launcher app = new Launcher();
        // The start-up command runs at launch, and its echo begins the result pane with no prompt
        // before it.
        Worksheet w = launch(app, con, "show 6*7");
        assertTrue(w.result().startsWith("show 6*7\n42\n"));
        // A launched worksheet's File menu holds only Close, with no Connect or Disconnect.
        assertEquals("[Close]", fileMenu(w).toString());
        w.menu("Close");
        Worksheet.waitUntil(() -> !w.mgr.getFrame().isDisplayable());
        assertEquals(1, app.calls);
        // setWorksheet was called once, with null, when the window closed.
        assertNull(app.worksheet);
        assertFalse(con.isClosed());

        // Closing the window asks first, lets the connection go without closing it and tells the launcher.
        Worksheet w2 = launch(app, con, null);
        // The status and title use the name given to setService, not the URL.
        assertEquals("Connected to orcl", w2.status());
        assertTrue(w2.mgr.getFrame().getTitle().endsWith(" - Connected to orcl"));
        // invokeLater, so the test thread can answer the confirmations that closing brings up.
        SwingUtilities.invokeLater(() -> w2.mgr.getFrame().dispatchEvent(
            new WindowEvent(w2.mgr.getFrame(), WindowEvent.WINDOW_CLOSING)));
        // Closing raises two confirmations in turn, and each is answered Yes.
        answer("Yes");
        answer("Yes");
        Worksheet.waitUntil(() -> !w2.mgr.getFrame().isDisplayable());
        assertEquals(2, app.calls);
        assertFalse(con.isClosed());
    }

    /**
     * Configures a WKSMgr around the launcher with the connection, an optional start-up command
     * and a service name, then calls init. The result is wrapped in a Worksheet whose fe is the
     * FrontEnd found inside the manager.
     */
    private static Worksheet launch(Launcher app, Connection con, String command) throws Exception
    {
        WKSMgr mgr = new WKSMgr(app);
        mgr.setConnection(con);
        mgr.setCommandToExecute(command);
        mgr.setService("orcl");
        mgr.init();
        Worksheet w = new Worksheet();
        w.mgr = mgr;
        w.fe = Worksheet.find(mgr, FrontEnd.class);
        Worksheet.idle();
        return w;
    }

    private static List<String> fileMenu(Worksheet w)
    {
        List<String> items = new ArrayList<String>();
        JMenuBar bar = Worksheet.find(w.mgr.getFrame(), JMenuBar.class);
        // Only JMenuItem entries of the first menu are listed, so separators are skipped.
        for (Component c : bar.getMenu(0).getMenuComponents())
            if (c instanceof JMenuItem)
                items.add(((JMenuItem)c).getText());
        return items;
    }

    /** Presses a button of the message box that is showing and waits for it to go. */
    private static void answer(String button) throws Exception
    {
        Alert box = Worksheet.waitFor(Alert.class);
        Worksheet.click(box, button);
        Worksheet.waitUntil(() -> !box.isShowing());
        // Waits for queued event work, so the caller sees the effects of the answer.
        Worksheet.idle();
    }

    /**
     * Wraps the checked reflection failure in an AssertionError so the lookup can be used inside
     * lambdas, such as the one that sets the role combo.
     */
    private static Object field(Object o, String name)
    {
        try
        {
            return Worksheet.field(o, name);
        }
        catch (Exception e)
        {
            throw new AssertionError(e);
        }
    }
}
