/*
 * Drives a started worksheet through its help entry points. It checks which topic the query pane
 * reports for a selection, which page file the help viewer then loads, and which help contents
 * window appears. The helpers topic, page and showing read Swing state on the event thread or
 * after Worksheet.idle. The @After method disposes every frame with Help in its title, so page and
 * showing see only windows the current test opened.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import oracle.ewt.toolBar.ToolBarButton;
import oracle.help.library.Book;

import org.junit.After;
import org.junit.Test;

/** Language help for the word at the caret, worksheet help, dialog Help buttons. */
public class HelpTest
{
    /** F1 in the query pane: command page, function page, a command word alone, else the language contents. */
    @Test
    public void languageHelpShowsTheTopicAtTheCaret() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start("scott", "tiger", "localhost:1521:orcl");
        assertTrue(((ToolBarButton)Worksheet.field(w.fe, "helpButton")).isEnabled());

        // At caret 1 in 'show 1' the topic carries a -c suffix, yet the menu is expected to open
        // show.html, so the suffix does not reach the page name.
        assertEquals("show-c", topic(w, "show 1", 1, 1));
        w.menu("Olap DML Language Help");
        assertEquals("show.html", page());

        // Three selections must all yield the function topic obj-f: the caret at 6, the caret at 9
        // inside the parentheses, and the range 5..16 across the call.
        assertEquals("obj-f", topic(w, "show obj(program 'p')", 6, 6));
        assertEquals("obj-f", topic(w, "show obj(program 'p')", 9, 9));
        assertEquals("obj-f", topic(w, "show obj(program 'p')", 5, 16));
        w.menu("Olap DML Language Help");
        assertEquals("obj.html", page());

        // A bare command word with nothing after it reports the plain word, and still opens the
        // same show.html page as the show-c topic.
        assertEquals("show", topic(w, "show", 1, 1));
        w.menu("Olap DML Language Help");
        assertEquals("show.html", page());

        // limit reports a topic, but the contents window must be absent before the menu and
        // present after it, so this topic falls through to the language contents.
        assertEquals("limit", topic(w, "limit 1", 1, 1));
        assertFalse(showing("OLAP DML Language Help - Contents"));
        w.menu("Olap DML Language Help");
        assertTrue(showing("OLAP DML Language Help - Contents"));
    }

    /** After a caller sets another language help folder, F1 still shows the topic's page. */
    @Test
    public void languageHelpAfterAnotherHelpFolder() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start("scott", "tiger", "localhost:1521:orcl");
        // The help manager is reached through the private editManager field; its book is requested
        // once under the first folder before the folder is switched to /spl2.
        WorksheetHelpManager help = ((XCAEditManager)Worksheet.field(w.fe, "editManager")).getHelpManager();
        help.getSPLBook();
        help.setSPLHelpDir("/spl2");
        // the menu would wait for the new book for ever if it were not installed
        Worksheet.waitUntil(() -> help.hasBookInList((Book)Worksheet.field(help, "splBook")));
        assertEquals("show-c", topic(w, "show 1", 1, 1));
        w.menu("Olap DML Language Help");
        assertEquals("show.html", page());
    }

    /** A dialog's Help button shows its topic from the worksheet book; Worksheet Help its contents. */
    @Test
    public void dialogHelpButtonShowsItsTopic() throws Exception
    {
        Worksheet.settings(true);
        Worksheet w = Worksheet.start();
        w.menu("Connect...");
        DatabaseAuthDialog d = Worksheet.waitFor(DatabaseAuthDialog.class);
        Worksheet.click(d, "Help");
        // The page loads after the click on the event thread, so the test polls instead of
        // asserting once; the dialog must stay open while its help shows.
        Worksheet.waitUntil(() -> "logindb.html".equals(page()));
        assertTrue(d.isShowing());
        Worksheet.click(d, "Cancel");

        w.menu("Olap Worksheet Help");
        assertTrue(showing("Oracle OLAP Worksheet Help - Contents"));
    }

    /** Closes the help windows, so the next test sees only its own. */
    @After
    public void closeHelp() throws Exception
    {
        // Scanning and disposing run inside invokeAndWait, so the next test starts only after the
        // event thread has disposed the frames.
        SwingUtilities.invokeAndWait(() -> {
            for (Window win : Window.getWindows())
                if (win instanceof JFrame && ((JFrame)win).getTitle().contains("Help"))
                    win.dispose();
        });
    }

    /** Puts text in the query pane, selects start..end (the caret when equal), asks for the topic. */
    private static String topic(Worksheet w, String text, int start, int end) throws Exception
    {
        // A one-element array carries the topic out of the lambda, since a captured local must be
        // effectively final; invokeAndWait returns only after the event thread has filled it.
        String[] topic = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            w.fe.txtQuery.setText(text);
            w.fe.txtQuery.select(start, end);
            topic[0] = w.fe.txtQuery.getHelpTopic();
        });
        return topic[0];
    }

    /** The page file shown in the help topic window, or null. */
    private static String page() throws Exception
    {
        Worksheet.idle();
        for (Window win : Window.getWindows())
        {
            // Hidden windows are skipped, and the first showing window with a JEditorPane holding
            // a page wins; a page path ending in /help/obj.html gives obj.html, the text after the
            // last slash.
            JEditorPane pane = win.isShowing() ? Worksheet.find(win, JEditorPane.class) : null;
            URL url = pane == null ? null : pane.getPage();
            if (url != null)
                return url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
        }
        return null;
    }

    /**
     * The title must equal the argument exactly, unlike the contains check in closeHelp, and only
     * showing JFrames count.
     */
    private static boolean showing(String title) throws Exception
    {
        Worksheet.idle();
        for (Window win : Window.getWindows())
            if (win instanceof JFrame && win.isShowing() && title.equals(((JFrame)win).getTitle()))
                return true;
        return false;
    }
}
