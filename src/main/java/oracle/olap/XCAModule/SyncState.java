package oracle.olap.XCAModule;

public class SyncState
{

    private int value_;

    public SyncState(int value)
    {
        value_ = value;
    }

    synchronized public int getValue()
    {
        return value_;
    }

    synchronized public void setValue(int value)
    {
        // Waiters are woken only when the value actually changes, so setting the same value again
        // wakes nobody.
        if (value != value_)
        {
            value_ = value;
            notifyAll();
        }
    }

    /**
     * Returns at once if the value already matches. An interrupt does not end the wait; the
     * interrupt status is set again once the value is reached.
     */
    synchronized public void waitUntil(int value)
    {
        try
        {
            while (value != getValue())
            {
                wait();
            }
        }
        catch (InterruptedException e)
        {
            waitUntil(value);
            Thread.currentThread().interrupt();
        }
    }
}
