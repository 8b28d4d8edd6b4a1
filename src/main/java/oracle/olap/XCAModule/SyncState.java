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
     * Returns at once if the value already matches. An interrupt also ends the wait, clears the
     * interrupt status, and can return while the value still differs.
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
        }
    }
}
