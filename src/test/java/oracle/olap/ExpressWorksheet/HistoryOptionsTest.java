/*
 * Exercises the command history dialog, Previous and Next walking, Edit menu clipboard actions on
 * whichever pane was last clicked, keyword colour coding shared by the query pane and program
 * editor, and options that must last into the next start. start replaces the Preferences singleton
 * through reflection before each worksheet, so settings are read again. The other helpers read or
 * drive Swing components on the event thread. Where the effect comes later, they call
 * Worksheet.idle afterwards.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import oracle.bali.kodiak.KeywordSet;
import oracle.bali.kodiak.lang.Language;
import oracle.ewt.lwAWT.lwText.LWTextArea;

import org.junit.Test;

/** Command history, previous/next, the main Edit menu and the options. */
public class HistoryOptionsTest
{
    /** Starts with settings read afresh from worksheet.properties, as a new JVM would. */
    private Worksheet start(boolean fresh) throws Exception
    {
        Worksheet.settings(fresh);
        // The singleton is requested once, then a new instance from the private no-argument
        // constructor is written into the static _instance field. The worksheet started next
        // therefore sees a Preferences built after settings(fresh), not one kept from an earlier
        // test in this JVM.
        Preferences.getInstance();
        Field instance = Preferences.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        Constructor<Preferences> c = Preferences.class.getDeclaredConstructor();
        c.setAccessible(true);
        instance.set(null, c.newInstance());
        Worksheet w = Worksheet.start();
        w.login("scott", "tiger", "localhost:1521:orcl");
        return w;
    }

    private static String query(Worksheet w) throws Exception
    {
        String[] t = new String[1];
        // The text is read on the event thread, and the one-element array carries it out of the
        // lambda.
        SwingUtilities.invokeAndWait(() -> t[0] = w.fe.txtQuery.getText());
        return t[0];
    }

    private static String clipboard() throws Exception
    {
        // Reads the system clipboard as a string; getData throws if the clipboard holds no text in
        // that flavor.
        return (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    /** A mouse click in a pane, as the Edit menu needs to know which pane it acts on. */
    private static void clickIn(Component c) throws Exception
    {
        // A click at (5, 5) with button 1 and click count 1 is dispatched straight to the
        // component on the event thread, with no real mouse involved.
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
    }

    private static void press(Worksheet w, String field) throws Exception
    {
        // Queuing doClick with invokeLater returns at once, even if the button's action keeps the
        // event thread busy, for example with a modal dialog; Worksheet.idle is called after it.
        SwingUtilities.invokeLater(((AbstractButton)Worksheet.field(w.fe, field))::doClick);
        Worksheet.idle();
    }

    private static CommandLog history(Worksheet w, int... select) throws Exception
    {
        w.menu("Command History...");
        CommandLog log = Worksheet.waitFor(CommandLog.class);
        JList list = Worksheet.find(log, JList.class);
        // On opening, the dialog must select the last entry, index size - 1; with five logged
        // commands that is index 4.
        assertEquals(list.getModel().getSize() - 1, list.getSelectedIndex());
        if (select.length > 0)
            SwingUtilities.invokeAndWait(() -> list.setSelectedIndices(select));
        return log;
    }

    @Test
    public void historyRerunsEditsClearsAndWalks() throws Exception
    {
        Worksheet w = start(true);
        w.run("show 1");
        w.run("show 2");
        w.run("show 'abc'");
        w.menu("Clear Result");

        // Indices 2 and 0 are passed in reverse, yet the result shows show 1 before show 'abc', so
        // Execute runs the picks in list order; show 2 at index 1 is left out.
        Worksheet.click(history(w, 2, 0), "Execute");
        Worksheet.waitUntil(() -> w.result().contains("'abc'\nabc\n"));
        assertTrue(w.result(), w.result().matches("(?s)show 1\n1\n.*->show 'abc'\nabc\n.*"));
        assertFalse(w.result().contains("show 2"));

        // the rerun commands were logged: show 1, show 2, show 'abc', show 1, show 'abc'
        Worksheet.click(history(w, 3, 1), "Edit");
        // Edit puts the picks into the query pane in list order, index 1 (show 2) then index 3
        // (show 1), joined by a newline; the wait ends once the last one has arrived.
        Worksheet.waitUntil(() -> query(w).endsWith("show 1"));
        assertEquals("show 2\nshow 1", query(w));

        CommandLog log = history(w);
        Worksheet.click(log, "Clear");
        // After Clear the list is empty, so Execute has nothing to run and must be disabled.
        assertFalse(Worksheet.button(log, "Execute").isEnabled());
        Worksheet.click(log, "Cancel");
        // The pause gives the dialog time to close before it is checked, and Cancel must leave the
        // query pane as Edit left it.
        Thread.sleep(300);
        assertFalse(log.isShowing());
        assertEquals("show 2\nshow 1", query(w));

        // Previous/Next walk the log as FrontEnd's listeners do
        w.run("show 7");
        w.run("show 8");
        w.run("show 9");
        // The expected walk pins the log cursor after show 9 runs. The first Previous gives show
        // 8, not show 9. The first Next after turning repeats show 7. Next at the newest entry
        // stays on show 9 instead of wrapping or clearing.
        String walk = "";
        for (String item : new String[] {"Previous Command", "Previous Command", "Next Command",
                                         "Next Command", "Next Command", "Next Command"})
        {
            w.menu(item);
            walk += query(w) + ";";
        }
        assertEquals("show 8;show 7;show 7;show 8;show 9;show 9;", walk);
    }

    @Test
    public void editMenuActsOnTheClickedPane() throws Exception
    {
        Worksheet w = start(true);
        w.run("show 42");
        LWTextArea result = (LWTextArea)Worksheet.field(w.fe, "txtResult");

        // The click makes the query pane the target, then characters 5..7 of 'show 12', which are
        // '12', are selected so Cut removes exactly them.
        clickIn(w.fe.txtQuery);
        SwingUtilities.invokeAndWait(() -> { w.fe.txtQuery.setText("show 12"); w.fe.txtQuery.select(5, 7); });
        w.menu("Cut");
        assertEquals("12", clipboard());
        assertEquals("show ", query(w));
        w.menu("Paste");
        assertEquals("show 12", query(w));
        // Select All is also expected to copy the whole text to the clipboard, as the second
        // assertion checks.
        w.menu("Select All");
        assertEquals("show 12", w.fe.txtQuery.getSelectedText());
        assertEquals("show 12", clipboard());

        // With the result pane clicked, Cut and Paste must leave the query pane's text as it was.
        clickIn(result);
        w.menu("Cut");
        w.menu("Paste");
        assertEquals("show 12", query(w));
        w.menu("Select All");
        assertEquals(w.result(), result.getSelectedText());
        // Characters 0..7 of the result are the echoed command 'show 42', which Copy must put on
        // the clipboard.
        SwingUtilities.invokeAndWait(() -> result.select(0, 7));
        w.menu("Copy");
        assertEquals("show 42", clipboard());

        w.menu("Clear Result");
        assertEquals("", w.result());
        // ClearQuery and ClearResult are buttons read by field name and pressed, each expected to
        // empty its own pane.
        press(w, "ClearQuery");
        assertEquals("", query(w));
        w.run("show 5");
        press(w, "ClearResult");
        assertEquals("", w.result());
    }

    @Test
    public void colourCodingUsesTheEngineKeywords() throws Exception
    {
        Worksheet w = start(true);
        w.run("define p1 program");
        w.run("edit program p1");
        SPLEditFrame frame = Worksheet.waitFor(SPLEditFrame.class);
        SPLCodeEditor editor = Worksheet.find(frame, SPLCodeEditor.class);

        // The query pane and the program editor must hold the very same Language object, read from
        // their private language fields.
        Language lang = (Language)Worksheet.field(w.fe.txtQuery, "language");
        assertSame(lang, Worksheet.field(editor, "language"));
        KeywordSet[] sets = lang.getKeywordSets();
        // Engine words show and Consider must be in the first keyword set, while the program name
        // p1 defined above must not.
        assertTrue(sets[0].contains("show", false));
        assertTrue(sets[0].contains("Consider", false));
        assertFalse(sets[0].contains("p1", false));

        // Turning colour coding off leaves both languages with no keyword sets. Turning it on
        // again restores them, checked on the editor with upper-case SHOW.
        w.menu("Color Coding");
        assertEquals(0, ((Language)Worksheet.field(w.fe.txtQuery, "language")).getKeywordSets().length);
        assertEquals(0, ((Language)Worksheet.field(editor, "language")).getKeywordSets().length);
        w.menu("Color Coding");
        assertTrue(((Language)Worksheet.field(editor, "language")).getKeywordSets()[0].contains("SHOW", false));
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    public void optionsAreKeptForTheNextStart() throws Exception
    {
        Worksheet w = start(true);
        // In a fresh start Execute On Enter is on: the Run button is disabled, and Enter runs the
        // query and clears the pane.
        Component run = (Component)Worksheet.field(w.fe, "Run");
        assertFalse(run.isEnabled());
        enter(w, "show 3");
        assertEquals("", query(w));
        assertTrue(w.result().contains("show 3\n3"));

        // Both menu items toggle their options off. Run becomes enabled and the query pane no
        // longer has a tooltip client.
        w.menu("Execute On Enter");
        w.menu("Display Tooltips");
        assertTrue(run.isEnabled());
        assertNull(Worksheet.field(w.fe.txtQuery, "toolTipClient"));
        // The first frame is disposed, and start(false) keeps the written settings. The second
        // worksheet must come up with both options off, so Enter adds a newline instead of
        // running.
        SwingUtilities.invokeAndWait(w.mgr.getFrame()::dispose);

        Worksheet w2 = start(false);
        assertTrue(((Component)Worksheet.field(w2.fe, "Run")).isEnabled());
        assertNull(Worksheet.field(w2.fe.txtQuery, "toolTipClient"));
        enter(w2, "show 4");
        assertEquals("show 4\n", query(w2));
        assertFalse(w2.result().contains("show 4"));
    }

    /** Types text at the end of the query pane and presses Enter. */
    private static void enter(Worksheet w, String text) throws Exception
    {
        SPLCodeEditor q = w.fe.txtQuery;
        SwingUtilities.invokeAndWait(() -> {
            q.setText(text);
            // KEY_PRESSED for VK_ENTER is dispatched to the pane itself on the event thread, so
            // the pane's own listeners decide whether to run or break the line.
            q.dispatchEvent(new KeyEvent(q, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                                         KeyEvent.VK_ENTER, '\n'));
        });
        Worksheet.idle();
    }
}
