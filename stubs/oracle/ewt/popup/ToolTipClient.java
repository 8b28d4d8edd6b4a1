/*
 * Stand-in for the UI toolkit's tool tip client: gives the tool tip text of a component for the
 * point the mouse rests on. A component that holds one (setToolTipValue) answers Swing's
 * getToolTipText(MouseEvent) through it.
 */
package oracle.ewt.popup;

import java.awt.event.MouseEvent;

public interface ToolTipClient
{
    /**
     * Returns the tool tip text for the mouse point of e (e.getComponent() is the component),
     * or null for no tool tip.
     */
    public String getToolTipText(MouseEvent e);
}
