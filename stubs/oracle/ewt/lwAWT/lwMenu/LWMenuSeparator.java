/*
 * Stand-in for the lightweight AWT toolkit's menu separator: an item that a menu shows as a
 * separator line.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;

import javax.swing.JPopupMenu;

public class LWMenuSeparator extends LWMenuItem
{
    private JPopupMenu.Separator _separator = new JPopupMenu.Separator();

    Component getMenuComponent()
    {
        return _separator;
    }
}
