/*
 * Stand-in for the help system's topic display failure: thrown when a help topic cannot be shown
 * (no book, or the book has no such topic).
 */
package oracle.help.topicDisplay;

public class TopicDisplayException extends RuntimeException
{
    public TopicDisplayException(String message)
    {
        super(message);
    }
}
