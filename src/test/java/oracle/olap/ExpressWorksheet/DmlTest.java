/*
 * OLAP DML tests that share one logged-in worksheet. The name prefixes a_ to z_ fix the order,
 * since tests rely on objects defined earlier and z_ ends the worksheet. Input goes in through the
 * query pane, and the added result text is compared exactly.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import oracle.ewt.alert.Alert;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** OLAP DML commands, scripts and worksheet commands. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DmlTest
{
    static Worksheet w;

    @BeforeClass
    public static void connect() throws Exception
    {
        Worksheet.settings(true);
        w = Worksheet.start();
        w.login("scott", "tiger", "localhost:1521:orcl");
    }

    /** Types text into the query pane and presses a key there. */
    static void key(String text, int modifiers, int code) throws Exception
    {
        // The text is set and the key dispatched in one event-thread task; only Enter carries a
        // '\n' key char.
        SwingUtilities.invokeAndWait(() -> {
            w.fe.txtQuery.setText(text);
            w.fe.txtQuery.dispatchEvent(new KeyEvent(w.fe.txtQuery, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                modifiers, code, code == KeyEvent.VK_ENTER ? '\n' : KeyEvent.CHAR_UNDEFINED));
        });
        Worksheet.idle();
    }

    /** The result pane's text added by running text with the Run button. */
    static String run(String text) throws Exception
    {
        // The result pane only grows, so the text past the old length is this command's output.
        int from = w.result().length();
        SwingUtilities.invokeAndWait(() -> w.fe.txtQuery.setText(text));
        SwingUtilities.invokeAndWait(((JButton)Worksheet.field(w.fe, "Run"))::doClick);
        Worksheet.idle();
        return w.result().substring(from);
    }

    @Test
    public void a_commandsRunFromEveryControl() throws Exception
    {
        w.menu("Execute On Enter"); // set in the shipped settings: now off, the Run button works
        // A command with no output still gives its echo and the blank lines before the next
        // prompt.
        assertEquals("define x variable integer\n\n\n->", run("define x variable integer"));
        key("x = 6\nshow x", 0, KeyEvent.VK_F5);
        // A trailing "-" continues the command on the next line, so "show x * -" and "7" run as
        // "show x * 7".
        key("show x * -\n7", InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_ENTER);
        assertTrue(w.result(), w.result().endsWith("->x = 6\n\n\n->show x\n6\n\n->show x * 7\n42\n\n->"));
        w.menu("Execute On Enter");
        key("show 'hello'", 0, KeyEvent.VK_ENTER);
        // With Execute On Enter on, Enter after a line ending in "-" runs nothing yet. The next
        // Enter, with only "4" in the pane, completes "show (1 + 2) / 4", so the worksheet keeps
        // the first part itself.
        key("show (1 + 2) / -", 0, KeyEvent.VK_ENTER);
        key("4", 0, KeyEvent.VK_ENTER);
        assertTrue(w.result().endsWith("->show 'hello'\nhello\n\n->show (1 + 2) / 4\n0.75\n\n->"));
        // Running clears the query pane.
        assertEquals("", w.fe.txtQuery.getText());
        assertEquals("Ready DML Mode", w.status());
        // Switched off again so that later tests can use the Run button.
        w.menu("Execute On Enter");
        assertEquals("show 1 + 2\n3\n\n->", run("show 1 + -\n2"));
    }

    @Test
    public void b_failingCommandPrintsLogAndError() throws Exception
    {
        String out = run("nosuchcommand 1");
        assertTrue(out, out.startsWith("nosuchcommand 1\nERROR: NOSUCHCOMMAND is not a command or a defined object.\n"));
        // The engine error ends the output, and no PL/SQL backtrace lines follow it.
        assertTrue(out, out.endsWith("\n\nORA-33001: NOSUCHCOMMAND is not a command or a defined object.\n\n->"));
        assertFalse(out.contains("ORA-06512"));
        // A later command runs normally after the failure.
        assertEquals("show 5\n5\n\n->", run("show 5"));
        assertEquals("Ready DML Mode", w.status());
    }

    @Test
    public void c_programsAreDefinedCalledAndDescribed() throws Exception
    {
        // Defines p and sets its body with consider and program in one input.
        run("define p program\nconsider p; program; show 1 + 1; show 'two'; end;");
        assertEquals("call p\n2\ntwo\n\n->", run("call p"));
        assertEquals("describe p\nDEFINE P PROGRAM\nPROGRAM\nshow 1 + 1; show 'two'\nEND\n\n->", run("describe p"));
        assertEquals("show obj(program 'p')\nshow 1 + 1; show 'two'\n\n->", run("show obj(program 'p')"));
    }

    @Test
    public void d_scriptsRunLineByLine() throws Exception
    {
        // Script lines that start with a double quote, even after spaces, are comments. A trailing
        // "-" or "=" joins the next line with one space in its place, so "show y * 10 =" and "- 8"
        // give "show y * 10  - 8", and 5 * 10 - 8 = 42.
        Files.write(new File("script.inp").toPath(),
            "\" sets y\ndefine y variable integer\n  \" y is 5\ny = 2 + -\n3\nshow y * 10 =\n- 8\n".getBytes());
        String out = run("@script.inp");
        // Neither the @ command nor the comment lines are echoed, and no prompt follows.
        assertEquals("define y variable integer\n\ny = 2 +  3\n\nshow y * 10  - 8\n42\n", out);
        assertEquals("\nFile missing.inp does not exist.\n", run("@missing.inp"));
    }

    @Test
    public void e_worksheetCommands() throws Exception
    {
        assertEquals("Garbage collector called.\n", run("/GC"));
        // Both the short /MEM and the lowercase full /memory are accepted.
        assertTrue(run("/MEM").matches("Memory available: \\d+K\nTotal memory: \\d+K\n"));
        assertTrue(run("/memory").matches("Memory available: \\d+K\nTotal memory: \\d+K\n"));
        assertEquals("Dump Messages = TRUE\n", run("/DUMPMESSAGES true"));
        // The setting is saved to worksheet.properties at once.
        assertTrue(new String(Files.readAllBytes(new File("worksheet.properties").toPath())).contains("dumpmessages=true"));
        assertEquals("Dump Messages = FALSE\n", run("/DUMPMESSAGES false"));
        // Without an argument, the current setting is reported.
        assertEquals("Dump Messages = FALSE\n", run("/DUMPMESSAGES"));
        // /LOAD takes several class names and reports on each; loading GCCommandHandler again
        // leaves /GC working.
        assertEquals("Class oracle.olap.ExpressWorksheet.GCCommandHandler loaded successfully.\nClass no.Such not found.\n",
            run("/LOAD oracle.olap.ExpressWorksheet.GCCommandHandler no.Such"));
        assertEquals("Garbage collector called.\n", run("/GC"));
    }

    /** Runs the command with the Run button without waiting: it asks first. */
    static void exit(String command) throws Exception
    {
        // invokeLater rather than invokeAndWait, because /EXIT waits on a confirmation box that
        // the test must answer.
        JButton runButton = (JButton)Worksheet.field(w.fe, "Run");
        SwingUtilities.invokeLater(() -> {
            w.fe.txtQuery.setText(command);
            runButton.doClick();
        });
    }

    @Test
    public void z_exitAsksThenEndsTheWorksheet() throws Exception
    {
        exit("/EXIT");
        Worksheet.click(Worksheet.waitFor(Alert.class), "No");
        assertTrue(w.fe.isConnected() && w.mgr.getFrame().isShowing());
        // The lowercase form is accepted too.
        exit("/exit");
        Worksheet.click(Worksheet.waitFor(Alert.class), "Yes");
        Worksheet.waitUntil(() -> !w.mgr.getFrame().isShowing());
        assertFalse(w.fe.isConnected());
    }
}
