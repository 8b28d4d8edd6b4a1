/*
 * Stand-in for the lightweight AWT toolkit's popup menu adapter: a listener that does nothing.
 */
package oracle.ewt.lwAWT.lwMenu;

public class LWPopupMenuAdapter implements LWPopupMenuListener
{
    public void menuPoppingUp(LWPopupMenuEvent e)
    {
    }

    public void menuPoppedUp(LWPopupMenuEvent e)
    {
    }

    public void menuPoppedDown(LWPopupMenuEvent e)
    {
    }
}
