/*
 * Adds an output slot to Command. The connection calls setResult before completing the command,
 * and getText blocks until completion and then returns the stored text.
 */
package oracle.olap.XCAModule;

/**
 * A command whose output is kept, and handed on to its sink when it has one.
 */
public class CommandWithResult extends Command
{
    private TextDataSink sink;
    private String result = null;

    public CommandWithResult(String command, TextDataSink sink)
    {
        super(command, null);
        this.sink = sink;
    }

    /**
     * Called by the connection with the command's output, before it marks the command complete.
     */
    public void setResult(String text)
    {
        result = text;
        // The sink is optional; the text is kept in result either way.
        if (sink != null)
            sink.setText(text);
    }

    /**
     * Waits until the command has run and returns its output; null if it failed.
     */
    public String getText()
    {
        try
        {
            waitUntilExecutionComplete();
        }
        catch (ExpressException e)
        {
            return null;
        }
        return result;
    }
}
