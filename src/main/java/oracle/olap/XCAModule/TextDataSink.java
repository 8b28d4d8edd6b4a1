/*
 * Single callback that receives a command's output, called from CommandWithResult.setResult.
 */
package oracle.olap.XCAModule;

/**
 * Receives the text a command returns.
 */
public interface TextDataSink
{
    public void setText(String text);
}
