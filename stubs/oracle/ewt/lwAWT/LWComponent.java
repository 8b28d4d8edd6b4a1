/*
 * Stand-in for the lightweight AWT toolkit's base component, written on Swing: a plain container
 * that takes a layout and children. It is also the base of the menu items (see lwMenu).
 * It carries a mnemonic index, help book/topic/provider, a border painter, and takes part in key
 * post-processing: a key press that nobody consumed (one with Alt, a function key or Escape) is
 * offered to the toolkit's components of the window through postProcessKey.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import oracle.ewt.help.HelpCapable;
import oracle.ewt.help.HelpProvider;
import oracle.ewt.painter.Painter;

public class LWComponent extends JPanel implements HelpCapable
{
    private static boolean _keysInstalled = false;
    private static HelpProvider _defaultHelpProvider;

    private int _mnemonicIndex = -1;
    private Object _helpBook;
    private String _helpTopic;
    private HelpProvider _helpProvider;

    public LWComponent()
    {
        super();
        installKeyHandling();
    }

    public void setMnemonicIndex(int index)
    {
        _mnemonicIndex = index;
    }

    public int getMnemonicIndex()
    {
        return _mnemonicIndex;
    }

    /**
     * Called with key presses that no component consumed; consume the event to take it.
     */
    public void postProcessKey(KeyEvent event)
    {
    }

    /**
     * Paints the whole component now.
     */
    public void paintImmediate()
    {
        paintImmediately(0, 0, getWidth(), getHeight());
    }

    /**
     * Paints the inside of the border now.
     */
    public void paintImmediateInterior()
    {
        java.awt.Insets in = getInsets();
        paintImmediately(in.left, in.top, getWidth() - in.left - in.right,
                         getHeight() - in.top - in.bottom);
    }

    /**
     * Asks for the inside of the border to be repainted.
     */
    public void repaintInterior()
    {
        java.awt.Insets in = getInsets();
        repaint(in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom);
    }

    /**
     * Shows the painter as this component's border (painters that are Swing borders).
     */
    public void setBorderPainter(Painter painter)
    {
        setBorder(painter instanceof Border ? (Border) painter : null);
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

    /**
     * Returns this component's help provider, else the default one.
     */
    public HelpProvider getHelpProvider()
    {
        return _helpProvider != null ? _helpProvider : _defaultHelpProvider;
    }

    public void showHelp()
    {
        HelpProvider p = getHelpProvider();
        if (p != null)
            p.showHelp(getHelpBook(), getHelpTopic());
    }

    /**
     * Sets the provider that shows help for components and dialogs that have none of their own.
     */
    public static void setDefaultHelpProvider(HelpProvider provider)
    {
        _defaultHelpProvider = provider;
    }

    public static HelpProvider getDefaultHelpProvider()
    {
        return _defaultHelpProvider;
    }

    /**
     * Installs, once, the key post-processor that offers unconsumed key presses to the toolkit's
     * components (mnemonic labels, buttons with accelerator keys).
     */
    static synchronized void installKeyHandling()
    {
        if (_keysInstalled)
            return;
        _keysInstalled = true;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
            new KeyEventPostProcessor()
            {
                public boolean postProcessKeyEvent(KeyEvent e)
                {
                    if (!e.isConsumed() && e.getID() == KeyEvent.KEY_PRESSED
                        && (e.isAltDown() || e.getKeyChar() == KeyEvent.CHAR_UNDEFINED
                            || e.getKeyCode() == KeyEvent.VK_ESCAPE))
                    {
                        Component c = e.getComponent();
                        Window w = (c instanceof Window) ? (Window) c : SwingUtilities.getWindowAncestor(c);
                        if (w != null)
                            postProcess(w, e);
                    }
                    return false;
                }
            });
    }

    private static void postProcess(Container parent, KeyEvent e)
    {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length && !e.isConsumed(); i++)
        {
            Component c = children[i];
            if (!c.isShowing() || !c.isEnabled())
                continue;
            if (c instanceof LWComponent)
                ((LWComponent) c).postProcessKey(e);
            else if (c instanceof LWButton)
                ((LWButton) c).postProcessKey(e);
            else if (c instanceof LWLabel)
                ((LWLabel) c).postProcessKey(e);
            if (!e.isConsumed() && c instanceof Container)
                postProcess((Container) c, e);
        }
    }
}
