/*
 * Command handler that ends the worksheet. doHandle reports false for any other command and for
 * /EXIT with arguments; otherwise it calls performExit on getFrontEnd and reports true.
 */
package oracle.olap.ExpressWorksheet;

/**
 * /EXIT command handler: ends the worksheet as closing its window does.
 */
class ExitCommandHandler extends BaseCommandHandler
{
    public String toString()
    {
        return "EXIT command handler";
    }

    /**
     * Handles only the exact command /EXIT with no arguments.
     */
    public boolean doHandle(CommandString command)
    {
        WksDebug.println(this, "doHandle() : Into Exit Command Handler");

        if (!"/EXIT".equals(command.getCommand())) return false;

        if (command.getArgCount() > 0) return false;

        getFrontEnd().performExit();
        return true;
    }
}
