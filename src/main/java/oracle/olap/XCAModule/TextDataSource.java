/*
 * Single supplier of text, reached through a Command's getTextDataSource.
 */
package oracle.olap.XCAModule;

/**
 * Hands text to a command, e.g. the lines a store command sends in place of the connection's
 * retrieve placeholder.
 */
public interface TextDataSource
{
    public String getText();
}
