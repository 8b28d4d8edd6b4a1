package oracle.olap.ExpressWorksheet;

/**
 * A link of the chain of command handlers (see BaseCommandHandler).
 */
public interface CommandHandler
{
    /**
     * Called once the handler has been loaded by class.
     */
    public void initialize();

    /**
     * Runs the command if this handler deals with it, else passes it down the chain.
     */
    public void handleCommand(CommandString args);
}
