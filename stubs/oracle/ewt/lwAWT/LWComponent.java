/*
 * Stand-in for the lightweight AWT toolkit's base component, written on Swing: a plain container
 * that takes a layout and children. It is also the base of the menu items (see lwMenu).
 * It carries a mnemonic index and a border painter, holds the default help provider, and installs
 * the key post-processing: a key press that nobody consumed (one with Alt, a function key or
 * Escape) is offered to the LWButtons and LWLabels of the window through postProcessKey.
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

import oracle.ewt.help.HelpProvider;
import oracle.ewt.painter.Painter;

public class LWComponent extends JPanel
{
    private static boolean _keysInstalled = false;
    private static HelpProvider _defaultHelpProvider;

    private int _mnemonicIndex = -1;

    public void setMnemonicIndex(int index)
    {
        _mnemonicIndex = index;
    }

    public int getMnemonicIndex()
    {
        return _mnemonicIndex;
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
     * Shows the painter (a Swing border) as this component's border.
     */
    public void setBorderPainter(Painter painter)
    {
        setBorder((Border) painter);
    }

    /**
     * A component's own help is never shown by its callers, so these three keep nothing.
     */
    public void setHelpBook(Object book)
    {
    }

    public void setHelpTopic(String topic)
    {
    }

    public void setHelpProvider(HelpProvider provider)
    {
    }

    /**
     * Sets the provider that shows the help of dialogs (see BufferedDialog).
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
     * mnemonic labels and buttons with accelerator keys.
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
                        postProcess((c instanceof Window) ? (Window) c
                                                          : SwingUtilities.getWindowAncestor(c), e);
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
            if (c instanceof LWButton)
                ((LWButton) c).postProcessKey(e);
            else if (c instanceof LWLabel)
                ((LWLabel) c).postProcessKey(e);
            if (!e.isConsumed() && c instanceof Container)
                postProcess((Container) c, e);
        }
    }
}
