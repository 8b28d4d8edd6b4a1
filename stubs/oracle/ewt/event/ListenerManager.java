/*
 * Stand-in for the UI toolkit's listener list: keeps listeners and hands out a snapshot of them.
 */
package oracle.ewt.event;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;

public class ListenerManager
{
    private Vector _listeners = new Vector();

    public synchronized void addListener(EventListener l)
    {
        if (!_listeners.contains(l))
            _listeners.addElement(l);
    }

    public synchronized void removeListener(EventListener l)
    {
        _listeners.removeElement(l);
    }

    /**
     * Returns the listeners registered now; later changes do not affect the enumeration.
     */
    public synchronized Enumeration getListeners()
    {
        return ((Vector) _listeners.clone()).elements();
    }
}
