/*
 * Stand-in for the UI toolkit's help provider: whatever can show a help topic of a help book
 * (the help system's Help object is one).
 */
package oracle.ewt.help;

public interface HelpProvider
{
    /**
     * Shows the topic of the book (a book object or a book name).
     */
    public void showHelp(Object helpBook, String helpTopic);
}
