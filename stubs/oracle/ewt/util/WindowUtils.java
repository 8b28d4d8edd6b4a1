/*
 * Stand-in for the UI toolkit's window helpers: centring windows and finding the window or frame
 * that holds a component.
 */
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;

public class WindowUtils
{
    /**
     * Centres the window over its owner when the owner is showing, else on the screen.
     */
    public static void centerWindow(Window w)
    {
        Window owner = w.getOwner();
        w.setLocationRelativeTo((owner != null && owner.isShowing()) ? owner : null);
    }

    /**
     * Centres the window over the component.
     */
    public static void centerWindow(Window w, Component over)
    {
        w.setLocationRelativeTo(over);
    }

    /**
     * Returns the window that holds the component (the component itself if it is a window).
     */
    public static Window getWindow(Component c)
    {
        while (c != null && !(c instanceof Window))
            c = c.getParent();
        return (Window) c;
    }

    /**
     * Returns the frame that holds the component, or null.
     */
    public static Frame parentFrame(Component c)
    {
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return (Frame) c;
    }
}
