/*
 * Factory and runner in one: commands are created here and passed back to executeCommand, and
 * callers then block on the Command itself.
 */
package oracle.olap.XCAModule;

/**
 * Implemented by the caller's connection (the java.sql.Connection handed to
 * SPLObjectFactoryChain): builds commands and runs them on the engine.
 */
public interface ExecuteOnXCAConnection
{
    /**
     * The text that stands in a command for the text of the command's TextDataSource.
     */
    public String getRetrievePlaceholder();

    public Command createCommand(String command);

    /**
     * from supplies the text that replaces the retrieve placeholder inside command.
     */
    public Command createCommand(String command, TextDataSource from);

    /**
     * The output goes to "to" and can also be read through getText.
     */
    public CommandWithResult createCommand(String command, TextDataSink to);

    /**
     * Runs cmd, now or later, and then marks it complete (setExecutionComplete), after giving a
     * CommandWithResult its output (setResult).
     */
    public void executeCommand(Command cmd);
}
