/*
 * Starts the worksheet with no arguments and fresh settings, then checks the main window as it
 * first appears: the menu names and File items, a tool bar, a splitter holding two scroll boxes in
 * the front end, and the status message.
 */
package oracle.olap.ExpressWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.splitter.Splitter;
import oracle.ewt.toolBar.ToolBar;

import org.junit.Test;

/** The start command opens the main window. */
public class WorksheetStartTest
{
    @Test
    public void startOpensTheMainWindow() throws Exception
    {
        // Drops worksheet.properties kept by an earlier start, so saved settings cannot change
        // what is checked.
        Worksheet.settings(true);
        Worksheet w = Worksheet.start();

        assertTrue(w.mgr.getFrame().isShowing());
        List<String> menus = new ArrayList<String>();
        // Takes the first menu bar found depth-first; a frame with none fails here with
        // IndexOutOfBoundsException.
        JMenuBar bar = Worksheet.all(w.mgr.getFrame(), JMenuBar.class).get(0);
        for (int i = 0; i < bar.getMenuCount(); i++)
            menus.add(bar.getMenu(i).getText());
        assertEquals("[File, Edit, Worksheet, Options, Help]", menus.toString());
        String file = "";
        // Only JMenuItem children are joined, so separators leave no trace; every item ends with
        // ";".
        for (java.awt.Component c : bar.getMenu(0).getMenuComponents())
            if (c instanceof javax.swing.JMenuItem)
                file += ((javax.swing.JMenuItem)c).getText() + ";";
        assertEquals("Connect...;Disconnect;Close;", file);

        assertNotNull(Worksheet.find(w.mgr.getFrame(), ToolBar.class));
        Splitter split = Worksheet.find(w.fe, Splitter.class);
        assertNotNull(split);
        assertEquals(2, Worksheet.all(split, ScrollBox.class).size());
        assertEquals("Not connected.", w.status());
    }
}
