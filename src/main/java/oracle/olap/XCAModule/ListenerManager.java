/*
 * Keeps a set of EventListeners in an ewt ListenerManager and delivers an event to each one
 * through a Callback supplied by the caller, which decides which listener method to call.
 */
package oracle.olap.XCAModule;

import java.util.Enumeration;
import java.util.EventObject;

public class ListenerManager
{
    oracle.ewt.event.ListenerManager listeners = new oracle.ewt.event.ListenerManager();

    public synchronized void addListener(java.util.EventListener l)
    {
        listeners.addListener(l);
    }

    public synchronized void removeListener(java.util.EventListener l)
    {
        listeners.removeListener(l);
    }

    public void notifyListeners(EventObject evt, Callback listener)
    {
        Enumeration e = listeners.getListeners();

        if (e == null)
            return;
        while (e.hasMoreElements())
        {
            // This is checked for each element, so a null event or callback ends delivery before
            // any listener is invoked.
            if (listener == null || evt == null)
                return;
            // A NullPointerException from the cast or from invoke is dropped, and delivery goes on
            // to the next listener.
            try
            {
                java.util.EventListener client = (java.util.EventListener) e.nextElement();
                listener.invoke(client, evt);
            }
            catch(NullPointerException npE)
            {

            }
        }
    }

    public static interface Callback
    {
        public abstract void invoke(java.util.EventListener client, java.util.EventObject ev);
    }
}
