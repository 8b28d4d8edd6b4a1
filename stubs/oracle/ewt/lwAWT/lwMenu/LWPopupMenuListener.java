/*
 * Stand-in for the lightweight AWT toolkit's popup menu listener.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventListener;

public interface LWPopupMenuListener extends EventListener
{
    /** The menu is about to show (items may still be changed). */
    public void menuPoppingUp(LWPopupMenuEvent e);

    /** The menu shows. */
    public void menuPoppedUp(LWPopupMenuEvent e);

    /** The menu goes away. */
    public void menuPoppedDown(LWPopupMenuEvent e);
}
