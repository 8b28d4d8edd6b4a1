/*
 * Stand-in for the code editor's standard edit actions, as listeners for menu items.
 */
package oracle.bali.kodiak;

import java.awt.event.ActionListener;

public class StandardActions
{
    public static ActionListener getCutAction(final CodeEditor editor)
    {
        return e -> editor.cut();
    }

    public static ActionListener getCopyAction(final CodeEditor editor)
    {
        return e -> editor.copy();
    }

    public static ActionListener getPasteAction(final CodeEditor editor)
    {
        return e -> editor.paste();
    }

    public static ActionListener getClearAction(final CodeEditor editor)
    {
        return e -> editor.replaceSelection("");
    }

    public static ActionListener getSelectAllAction(final CodeEditor editor)
    {
        return e -> editor.selectAll();
    }
}
