/*
 * Stand-in for the help system's help book failure: thrown when a help book cannot be read.
 */
package oracle.help.library.helpbook;

public class HelpBookException extends Exception
{
    public HelpBookException(String message)
    {
        super(message);
    }
}
