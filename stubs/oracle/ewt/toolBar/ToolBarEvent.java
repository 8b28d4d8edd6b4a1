/*
 * Stand-in for the UI toolkit's tool bar event: a tool bar button (the source) was pressed.
 */
package oracle.ewt.toolBar;

import java.util.EventObject;

public class ToolBarEvent extends EventObject
{
    public ToolBarEvent(Object source)
    {
        super(source);
    }
}
