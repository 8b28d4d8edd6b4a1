/*
 * Stand-in for the help system's Help object: holds the installed books, shows a topic's HTML page
 * in a help window and a book's contents list in a contents window (an entry opens its page).
 */
package oracle.help;

import java.awt.Dialog;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import oracle.ewt.help.HelpProvider;
import oracle.help.library.Book;
import oracle.help.topicDisplay.TopicDisplayException;

public class Help implements HelpProvider
{
    private final Vector<Book> books = new Vector<Book>();
    private final Map<Book, JFrame> contentsWindows = new HashMap<Book, JFrame>();
    private JFrame topicWindow;
    private JEditorPane topicPane;

    /**
     * The two flags (combine books, use label info) change nothing here.
     */
    public Help(boolean combineBooks, boolean useLabelInfo)
    {
    }

    public void addBook(Book book)
    {
        books.addElement(book);
    }

    public void removeBook(Book book)
    {
        books.removeElement(book);
    }

    public Book[] getBooks()
    {
        return books.toArray(new Book[0]);
    }

    public int getBookCount()
    {
        return books.size();
    }

    /**
     * Shows the topic's page in the help window.
     */
    public void showTopic(Book book, String topicId)
    {
        URL page = book.mapIDToURL(topicId);
        if (page == null)
        {
            throw new TopicDisplayException("Help topic not found: " + topicId);
        }
        if (topicWindow == null)
        {
            topicPane = new JEditorPane();
            topicPane.setEditable(false);
            topicPane.addHyperlinkListener(new HyperlinkListener()
            {
                public void hyperlinkUpdate(HyperlinkEvent e)
                {
                    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
                        showPage(e.getURL());
                }
            });
            topicWindow = newWindow(new JScrollPane(topicPane), 520, 420);
        }
        topicWindow.setTitle(book.getBookTitle());
        showPage(page);
        topicWindow.setVisible(true);
        topicWindow.toFront();
    }

    private void showPage(URL page)
    {
        try
        {
            topicPane.setPage(page);
        }
        catch (IOException e)
        {
            throw new TopicDisplayException("Help page could not be read: " + page);
        }
    }

    /**
     * Shows the book's contents list; clicking an entry (or Enter) opens its page.
     */
    public void showNavigatorWindow(final Book book)
    {
        JFrame window = contentsWindows.get(book);
        if (window == null)
        {
            // Only a flat contents list is shown in this stub. The real help navigator also offers
            // index and search views.
            final List<String[]> entries = book.getContents();
            Vector<String> labels = new Vector<String>();
            for (String[] entry : entries)
                labels.addElement(entry[1]);
            final JList<String> list = new JList<String>(labels);
            list.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    int i = list.locationToIndex(e.getPoint());
                    if (i >= 0)
                        showTopic(book, entries.get(i)[0]);
                }
            });
            window = newWindow(new JScrollPane(list), 280, 420);
            window.setTitle(book.getBookTitle() + " - Contents");
            contentsWindows.put(book, window);
        }
        window.setVisible(true);
        window.toFront();
    }

    /**
     * Shows a topic of the installed book of that name (without a topic, the book's contents).
     */
    public void showHelp(Object helpBook, String helpTopic)
    {
        Book book = null;
        Book[] list = getBooks();
        for (int i = 0; i < list.length; i++)
        {
            if (list[i].getBookName().equals(helpBook))
                book = list[i];
        }
        if (helpTopic.length() == 0)
            showNavigatorWindow(book);
        else
            showTopic(book, helpTopic);
    }

    private JFrame newWindow(java.awt.Component content, int width, int height)
    {
        JFrame window = new JFrame();
        // Help stays usable while a modal dialog (e.g. the login dialog) is open.
        window.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        window.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        window.getContentPane().add(content);
        window.setSize(width, height);
        window.setLocationByPlatform(true);
        return window;
    }
}
