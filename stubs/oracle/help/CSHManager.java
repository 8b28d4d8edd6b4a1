/*
 * Stand-in for the help system's context-sensitive help manager: installs books into its Help
 * object (one of them the default book), shows contents windows, and lets registered components
 * show their topic when F1 is pressed in them. Its Help object becomes the UI toolkit's default
 * help provider, so a dialog's showHelp (its Help button) shows the dialog's book and topic.
 */
package oracle.help;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import oracle.ewt.lwAWT.LWComponent;
import oracle.help.library.Book;

public class CSHManager
{
    private final Help help;
    private Book defaultBook;
    private final Map<Component, String> topics = new HashMap<Component, String>();

    public CSHManager(Help help)
    {
        this.help = help;
        LWComponent.setDefaultHelpProvider(help);
    }

    public Help getHelpObject()
    {
        return help;
    }

    public void addBook(Book book, boolean isDefault)
    {
        help.addBook(book);
        if (isDefault)
            defaultBook = book;
    }

    public void removeBook(Book book)
    {
        help.removeBook(book);
    }

    public void showNavigatorWindow(Book book)
    {
        help.showNavigatorWindow(book);
    }

    /**
     * Registers a component's topic: F1 pressed in the component or in anything inside it (the
     * callers always ask for both, once) shows the topic from the default book.
     */
    public synchronized void addComponent(Component c, String topicId, boolean includeChildren,
                                          boolean helpKey)
    {
        // The includeChildren and helpKey flags are ignored in this stub, so F1 always shows the
        // topic and components inside c always count. The real manager honours both flags.
        topics.put(c, topicId);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(
            new KeyEventDispatcher()
            {
                public boolean dispatchKeyEvent(KeyEvent e)
                {
                    if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_F1
                        || e.getModifiersEx() != 0)
                        return false;
                    String topic = topicFor(e.getComponent());
                    if (topic == null)
                        return false;
                    help.showTopic(defaultBook, topic);
                    return true;
                }
            });
    }

    private synchronized String topicFor(Component c)
    {
        for (Component p = c; p != null; p = p.getParent())
        {
            if (topics.containsKey(p))
                return topics.get(p);
        }
        return null;
    }
}
