/*
 * Stand-in for the UI toolkit's tool bar listener: hears a tool bar button being pressed.
 */
package oracle.ewt.toolBar;

import java.util.EventListener;

public interface ToolBarActionListener extends EventListener
{
    public void toolBarItemActionPerformed(ToolBarEvent e);
}
