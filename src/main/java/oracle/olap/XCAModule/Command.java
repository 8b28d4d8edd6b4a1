/*
 * A one-shot handshake between the thread that builds a command and the connection that runs it.
 * The state moves from PENDING to COMPLETE once, and any error travels back with it.
 */
package oracle.olap.XCAModule;

/**
 * A command for the engine, built and run by an ExecuteOnXCAConnection. Its text may hold the
 * connection's retrieve placeholder, which stands for the text of its TextDataSource. The
 * connection marks it complete once it has run; waitUntilExecutionComplete blocks until then.
 */
public class Command
{
    private static final int PENDING = 0;
    private static final int COMPLETE = 1;

    private String command;
    private TextDataSource source;
    private ExpressException error = null;
    /**
     * Starts as PENDING. Only setExecutionComplete changes it and nothing sets it back, so a
     * Command is completed only once.
     */
    private SyncState state = new SyncState(PENDING);

    public Command(String command, TextDataSource source)
    {
        this.command = command;
        this.source = source;
    }

    public String getCommand()
    {
        return command;
    }

    /**
     * The source of the text for the placeholder, or null if the command has none.
     */
    public TextDataSource getTextDataSource()
    {
        return source;
    }

    /**
     * Called by the connection when the command has run; error is null when it succeeded.
     */
    public void setExecutionComplete(ExpressException error)
    {
        // The error is stored before the state changes, so a waiter released by COMPLETE already
        // finds it in place.
        this.error = error;
        state.setValue(COMPLETE);
    }

    /**
     * Waits until the connection has run this command and throws the error it reported, if any.
     */
    public void waitUntilExecutionComplete() throws ExpressException
    {
        state.waitUntil(COMPLETE);
        // After a failure, the same exception object is thrown again on every call.
        if (error != null)
            throw error;
    }
}
