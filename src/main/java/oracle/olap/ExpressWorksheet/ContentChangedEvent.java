/*
 * Event that carries the source editor and the new value of its changed flag. The flag is fixed at
 * construction and read back with getState.
 */
package oracle.olap.ExpressWorksheet;

import java.util.EventObject;

/**
 * Sent when an editor's "contents changed" flag flips; the state is the new flag.
 */
public class ContentChangedEvent extends EventObject
{
    private boolean state;

    public ContentChangedEvent(Object source, boolean state)
    {
        super(source);
        this.state = state;
    }

    public boolean getState()
    {
        return state;
    }
}
