/*
 * Stand-in for the lightweight AWT toolkit's dialog, on a Swing JDialog (a modal one blocks in
 * show/setVisible until it is hidden), with a help book and topic that showHelp shows through
 * its help provider (or the toolkit's default one, see LWComponent).
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;

import javax.swing.JDialog;

import oracle.ewt.help.HelpProvider;

public class BufferedDialog extends JDialog
{
    private Object _helpBook;
    private String _helpTopic;
    private HelpProvider _helpProvider;

    public BufferedDialog(Frame parent, String title)
    {
        this(parent, title, false);
    }

    public BufferedDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        LWComponent.installKeyHandling();
    }

    public void setHelpBook(Object book)
    {
        _helpBook = book;
    }

    public Object getHelpBook()
    {
        return _helpBook;
    }

    public void setHelpTopic(String topic)
    {
        _helpTopic = topic;
    }

    public String getHelpTopic()
    {
        return _helpTopic;
    }

    public void setHelpProvider(HelpProvider provider)
    {
        _helpProvider = provider;
    }

    public HelpProvider getHelpProvider()
    {
        return _helpProvider != null ? _helpProvider : LWComponent.getDefaultHelpProvider();
    }

    public void showHelp()
    {
        HelpProvider p = getHelpProvider();
        if (p != null)
            p.showHelp(getHelpBook(), getHelpTopic());
    }
}
