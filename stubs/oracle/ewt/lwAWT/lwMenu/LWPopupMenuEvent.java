/*
 * Stand-in for the lightweight AWT toolkit's popup menu event; its source is the LWPopupMenu.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.util.EventObject;

public class LWPopupMenuEvent extends EventObject
{
    public LWPopupMenuEvent(LWPopupMenu source)
    {
        super(source);
    }
}
