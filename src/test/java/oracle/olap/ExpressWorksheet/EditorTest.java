/*
 * Editor tests that share one logged-in worksheet and run in name order. EDIT opens an
 * SPLEditFrame titled by object type and name, whose text is loaded from and saved to the engine.
 * Helpers find a showing editor by its exact title, pick menu items by their text on the event
 * thread, type at the caret, and fill or answer dialogs. Offsets in the asserts count from 0 over
 * the whole text, newlines included.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import oracle.bali.kodiak.PositionStatusBarItem;
import oracle.ewt.alert.Alert;
import oracle.olap.express.AdminCommon.Global;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The EDIT command, the program editor, its Edit menu, search and replace. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorTest
{
    static Worksheet w;

    @BeforeClass
    public static void connect() throws Exception
    {
        Worksheet.settings(true);
        w = Worksheet.start();
        w.login("scott", "tiger", "localhost:1521:orcl");
    }

    /** The result pane's text added by running text. */
    static String run(String text) throws Exception
    {
        int from = w.result().length();
        w.run(text);
        return w.result().substring(from);
    }

    static SPLEditFrame showing(String title)
    {
        // Only a showing SPLEditFrame with exactly this title counts; the result is null when
        // there is none.
        for (Window x : Window.getWindows())
            if (x instanceof SPLEditFrame && x.isShowing() && title.equals(((SPLEditFrame)x).getTitle()))
                return (SPLEditFrame)x;
        return null;
    }

    static SPLEditFrame editor(String title) throws Exception
    {
        Worksheet.waitUntil(() -> showing(title) != null);
        // Looked up again because waitUntil only waits and gives no value back.
        return showing(title);
    }

    /** Chooses an item of the editor's menus, as a click does. */
    static void choose(SPLEditFrame f, String text) throws Exception
    {
        // Every menu bar, menu and item is searched, and the first item whose text matches exactly
        // is used.
        for (JMenuBar bar : Worksheet.all(f, JMenuBar.class))
            for (int i = 0; i < bar.getMenuCount(); i++)
                for (Component c : bar.getMenu(i).getMenuComponents())
                    if (c instanceof JMenuItem && text.equals(((JMenuItem)c).getText()))
                    {
                        JMenu menu = bar.getMenu(i);
                        // On the event thread, the menu is opened as a click would open it, the
                        // selection path is cleared, and then the item is clicked. invokeLater
                        // keeps the test thread free for any dialog the item opens.
                        SwingUtilities.invokeLater(() -> {
                            menu.doClick();
                            MenuSelectionManager.defaultManager().clearSelectedPath();
                            ((JMenuItem)c).doClick();
                        });
                        Worksheet.idle();
                        return;
                    }
        throw new AssertionError("no menu item " + text);
    }

    /** Types at the caret, as the keyboard does. */
    static void type(SPLEditFrame f, String text) throws Exception
    {
        // replaceSelection inserts at the caret, replacing any selection, and the editor then
        // counts as changed, as typing would leave it.
        SwingUtilities.invokeAndWait(() -> f.ce.replaceSelection(text));
    }

    static String status(SPLEditFrame f)
    {
        return Worksheet.find(f, EditStatus.class).getStatusMsg();
    }

    static void fill(Window d, String field, String text) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                ((JTextField)Worksheet.field(d, field)).setText(text);
            }
            catch (Exception e)
            {
                // A Runnable cannot throw checked exceptions, so the reflection failure is thrown
                // again unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    static void answer(String button) throws Exception
    {
        // Unlike the ConnectTest helper, this does not wait for the box to close.
        Worksheet.click(Worksheet.waitFor(Alert.class), button);
    }

    /** Opens Edit > Replace and fills it in for "bye" to "goodbye". */
    static WksReplace replace(SPLEditFrame f, boolean caseSensitive) throws Exception
    {
        choose(f, "Replace");
        WksReplace r = Worksheet.waitFor(WksReplace.class);
        // Replace starts disabled and is enabled only once Find Next has selected a match.
        assertFalse(Worksheet.button(r, "Replace").isEnabled());
        if (caseSensitive)
            Worksheet.click(r, "Case Sensitive");
        fill(r, "textSearch", "bye");
        fill(r, "textReplace", "goodbye");
        return r;
    }

    @Test
    public void a_editSaveAndReload() throws Exception
    {
        run("define myprog program");
        run("edit program myprog");
        SPLEditFrame f = editor("Program myprog");
        assertEquals("", f.ce.getText());
        // An empty program counts as 1 line.
        assertEquals("Loaded  (1 lines).", status(f));
        type(f, "show 'hello'\nshow 1 + 2");
        assertEquals("Changed", Worksheet.find(f, ChangedIndicator.class).getText());
        assertEquals("2:11", Worksheet.find(f, PositionStatusBarItem.class).getText());
        choose(f, "Save");
        assertEquals("Saved myprog.", status(f));
        assertEquals("", Worksheet.find(f, ChangedIndicator.class).getText());
        assertEquals("call myprog\nhello\n3\n\n->", run("call myprog"));

        run("edit myprog");
        // EDIT without a type brings back the window already open for the object rather than a new
        // one.
        assertSame(f, editor("Program myprog"));
        type(f, "\nshow 'bye'");
        choose(f, "Quit");
        // Yes to the unsaved-changes question saves, as the reloaded text below shows.
        answer("Yes");
        Worksheet.waitUntil(() -> !f.isShowing());
        run("edit program myprog");
        SPLEditFrame g = editor("Program myprog");
        // After Quit, EDIT builds a new window.
        assertNotSame(f, g);
        assertEquals("show 'hello'\nshow 1 + 2\nshow 'bye'", g.ce.getText());
        assertEquals("Loaded  (3 lines).", status(g));

        choose(g, "Print...");
        Dialog print = Worksheet.waitFor(Dialog.class);
        // The print dialog is dismissed with whichever of OK or Cancel it has.
        Worksheet.click(print, Worksheet.button(print, "OK") != null ? "OK" : "Cancel");
        Worksheet.waitUntil(() -> !print.isShowing());
        // Nothing has changed since loading, so Quit closes without asking.
        choose(g, "Quit");
        Worksheet.waitUntil(() -> !g.isShowing());
    }

    @Test
    public void b_formulaAndBadForms() throws Exception
    {
        run("define x variable integer; x = 21; define f formula decimal");
        run("edit formula f");
        SPLEditFrame f = editor("Formula f");
        type(f, "x * 2");
        choose(f, "Save");
        // The saved formula is evaluated: x is 21, so f is 42.
        assertEquals("show f\n42\n\n->", run("show f"));
        choose(f, "Quit");
        Worksheet.waitUntil(() -> !f.isShowing());
        run("edit formula f");
        assertEquals("x * 2", editor("Formula f").ce.getText());

        // A bare EDIT and one with too many words both print message 000106 followed by a new
        // prompt.
        assertEquals(Global.getMessage("000106") + "-> ", run("edit"));
        assertEquals(Global.getMessage("000106") + "-> ", run("edit program a b c"));
        String out = run("edit program nosuch");
        assertTrue(out, out.startsWith("ORA-33002: Object NOSUCH does not exist."));
        // As with DML errors, no PL/SQL backtrace follows the engine message.
        assertFalse(out.contains("ORA-06512"));
    }

    /**
     * The timeout fails the test rather than letting an unanswered dialog hang the run.
     */
    @Test(timeout = 60000)
    public void c_editMenuSearchAndReplace() throws Exception
    {
        run("define sr program");
        run("edit program sr");
        SPLEditFrame f = editor("Program sr");
        // Offsets used below: "Bye" starts at 6, and the second line starts at 11, so its two
        // "bye" start at 17 and 21.
        type(f, "show 'Bye'\nshow 'bye bye'");

        // Menu 1 of the first bar is Edit, whose popup is opened so the item states can be read.
        JMenu edit = Worksheet.all(f, JMenuBar.class).get(0).getMenu(1);
        SwingUtilities.invokeAndWait(edit::doClick);
        Worksheet.idle();
        assertFalse(((JMenuItem)edit.getMenuComponent(0)).isEnabled()); // Cut: nothing selected
        assertTrue(((JMenuItem)edit.getMenuComponent(4)).isEnabled()); // Select All
        // The Edit popup is closed again before choose opens it itself.
        SwingUtilities.invokeAndWait(() -> edit.setPopupMenuVisible(false));
        // Select All, Copy, Clear and Paste send the whole text round through the clipboard.
        choose(f, "Select All");
        choose(f, "Copy");
        choose(f, "Clear");
        assertEquals("", f.ce.getText());
        choose(f, "Paste");
        assertEquals("show 'Bye'\nshow 'bye bye'", f.ce.getText());

        choose(f, "Search Again"); // nothing searched yet
        answer("OK");
        choose(f, "Search");
        WksSearch s = Worksheet.waitFor(WksSearch.class);
        fill(s, "textSearchPath", "BYE");
        Worksheet.click(s, "Execute");
        // Search ignores case by default, so "BYE" first matches "Bye" at 6.
        assertEquals(6, f.ce.getSelectionStart());
        assertEquals("Bye", f.ce.getSelectedText());
        choose(f, "Search");
        WksSearch s2 = Worksheet.waitFor(WksSearch.class);
        Worksheet.click(s2, "Case Sensitive");
        fill(s2, "textSearchPath", "bye");
        Worksheet.click(s2, "Execute");
        // With case on, "Bye" is skipped and the first match is at 17.
        assertEquals(17, f.ce.getSelectionStart());
        choose(f, "Search Again");
        assertEquals(21, f.ce.getSelectionStart());
        choose(f, "Search Again");
        choose(f, "Search Again");
        // Past the last match, Search Again ends in a message box.
        answer("OK");

        WksReplace r = replace(f, true);
        Worksheet.click(r, "Find Next");
        assertEquals(17, f.ce.getSelectionStart());
        Worksheet.click(r, "Replace");
        assertEquals("show 'Bye'\nshow 'goodbye bye'", f.ce.getText());
        // Undo puts the text back, and the next Find Next continues to 21.
        Worksheet.click(r, "Undo");
        Worksheet.click(r, "Find Next");
        assertEquals(21, f.ce.getSelectionStart());
        Worksheet.click(r, "Find Next");
        answer("OK");
        Worksheet.click(r, "Replace"); // disabled: the last Find Next found nothing
        assertEquals("show 'Bye'\nshow 'bye bye'", f.ce.getText());
        Worksheet.click(r, "Cancel");

        r = replace(f, false);
        Worksheet.click(r, "Find Next");
        Worksheet.click(r, "Replace");
        Worksheet.click(r, "Undo");
        // This Find Next matched "Bye" at 6 with case ignored, so Undo must bring back the capital
        // B.
        assertEquals("show 'Bye'\nshow 'bye bye'", f.ce.getText()); // the replaced text, not the search text
        Worksheet.click(r, "Cancel");
        r = replace(f, false);
        Worksheet.click(r, "Find Next");
        Worksheet.click(r, "Replace");
        Worksheet.click(r, "Find Next");
        // After the replacement at 6, the first line "show 'goodbye'" has 14 characters. The
        // second line then starts at 15, and its first "bye" at 21.
        assertEquals(21, f.ce.getSelectionStart()); // the next match, not the one inside "goodbye"
        Worksheet.click(r, "Undo"); // disabled: Find Next moved on from the replacement
        assertEquals("show 'goodbye'\nshow 'bye bye'", f.ce.getText());
        Worksheet.click(r, "Cancel");
        r = replace(f, false);
        Worksheet.click(r, "Replace All");
        answer("OK");
        // Replace All changes every match once, including the "bye" inside "goodbye", which
        // becomes "goodgoodbye". The inserted text is not searched again.
        assertEquals("show 'goodgoodbye'\nshow 'goodbye goodbye'", f.ce.getText());
        Worksheet.click(r, "Replace"); // disabled: Replace All left no match selected
        assertEquals("show 'goodgoodbye'\nshow 'goodbye goodbye'", f.ce.getText());
        // With an empty search text, Replace All and Find Next each show a message box and change
        // nothing.
        fill(r, "textSearch", "");
        Worksheet.click(r, "Replace All");
        answer("OK");
        Worksheet.click(r, "Find Next");
        answer("OK");
        assertEquals("show 'goodgoodbye'\nshow 'goodbye goodbye'", f.ce.getText());
        Worksheet.click(r, "Cancel");

        choose(f, "Quit");
        // No discards the changes, so the never-saved program is still NA.
        answer("No");
        Worksheet.waitUntil(() -> !f.isShowing());
        assertEquals("show obj(program 'sr')\nNA\n\n->", run("show obj(program 'sr')"));
    }

    /** A save that the engine refuses leaves the text changed, and Quit with Yes keeps it open. */
    @Test
    public void d_failedSaveKeepsTheChanges() throws Exception
    {
        run("define notamap program");
        run("edit aggmap notamap");
        // NOTAMAP is a program opened as an aggmap, so saving it is refused.
        SPLEditFrame f = editor("AggMap notamap");
        type(f, "show 1");
        choose(f, "Save");
        Worksheet.click(Worksheet.waitFor(JDialog.class), "OK"); // NOTAMAP is not of type AGGMAP
        // A refused save leaves the status empty.
        assertEquals("", status(f));
        assertEquals("Changed", Worksheet.find(f, ChangedIndicator.class).getText());

        choose(f, "Quit");
        answer("Yes");
        // Yes tries to save again; the same refusal appears, and the window stays open with the
        // text.
        Worksheet.click(Worksheet.waitFor(JDialog.class), "OK");
        assertTrue(f.isShowing());
        assertEquals("show 1", f.ce.getText());
        choose(f, "Quit");
        answer("No");
        Worksheet.waitUntil(() -> !f.isShowing());
    }
}
