/*
 * Stand-in for the lightweight AWT toolkit's dialog, on a Swing JDialog (a modal one blocks in
 * show/setVisible until it is hidden), with a help book and topic that showHelp shows through
 * the toolkit's default help provider (see LWComponent).
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;

import javax.swing.JDialog;

public class BufferedDialog extends JDialog
{
    private Object _helpBook;
    private String _helpTopic;

    public BufferedDialog(Frame parent, String title)
    {
        this(parent, title, false);
    }

    public BufferedDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
    }

    public void setHelpBook(Object book)
    {
        _helpBook = book;
    }

    public void setHelpTopic(String topic)
    {
        _helpTopic = topic;
    }

    public void showHelp()
    {
        LWComponent.getDefaultHelpProvider().showHelp(_helpBook, _helpTopic);
    }
}
