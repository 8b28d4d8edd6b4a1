/*
 * Stand-in for the lightweight AWT toolkit's push button, on a Swing JButton: a label with a
 * mnemonic (Alt+key presses it), a default-button flag, and doesKeyCausePress, which decides which
 * keys press it when it has the focus and which unconsumed keys of its window press it (key
 * post-processing, see LWComponent).
 */
package oracle.ewt.lwAWT;

import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public class LWButton extends JButton
{
    private int _mnemonicIndex = -1;
    private boolean _default = false;

    public LWButton()
    {
        this("");
    }

    public LWButton(String label)
    {
        super();
        setLabel(label);
        LWComponent.installKeyHandling();
    }

    public void setLabel(String label)
    {
        setText(label);
        showMnemonic();
    }

    public void setMnemonicIndex(int index)
    {
        _mnemonicIndex = index;
        showMnemonic();
    }

    /**
     * Makes this the button that Enter presses in its dialog.
     */
    public void setDefault(boolean isDefault)
    {
        _default = isDefault;
        JRootPane root = SwingUtilities.getRootPane(this);
        if (root != null && isDefault)
            root.setDefaultButton(this);
        else if (root != null && root.getDefaultButton() == this)
            root.setDefaultButton(null);
    }

    public void addNotify()
    {
        super.addNotify();
        if (_default)
            setDefault(true);
    }

    /**
     * The old enable(boolean) form ends here: the button's model must follow, or it still fires.
     */
    public void enable()
    {
        super.enable();
        getModel().setEnabled(true);
    }

    public void disable()
    {
        super.disable();
        getModel().setEnabled(false);
    }

    /**
     * Presses the button as if clicked.
     */
    public void simulatePush()
    {
        doClick();
    }

    /**
     * Returns true if the key press should press the button: Enter while it has the focus.
     * isPostProcessedKey is true for an unconsumed key of its window offered through
     * postProcessKey.
     */
    protected boolean doesKeyCausePress(KeyEvent event, boolean isPostProcessedKey)
    {
        return !isPostProcessedKey && event.getKeyCode() == KeyEvent.VK_ENTER;
    }

    /**
     * Called with key presses that no component consumed; presses the button if they should.
     */
    public void postProcessKey(KeyEvent event)
    {
        if (event.getID() == KeyEvent.KEY_PRESSED && isEnabled() && doesKeyCausePress(event, true))
        {
            event.consume();
            doClick();
        }
    }

    protected void processKeyEvent(KeyEvent event)
    {
        if (event.getID() == KeyEvent.KEY_PRESSED && isEnabled() && doesKeyCausePress(event, false))
        {
            event.consume();
            doClick();
            return;
        }
        super.processKeyEvent(event);
    }

    private void showMnemonic()
    {
        String text = getText();
        if (text != null && _mnemonicIndex >= 0 && _mnemonicIndex < text.length())
        {
            setMnemonic(text.charAt(_mnemonicIndex));
            setDisplayedMnemonicIndex(_mnemonicIndex);
        }
        else
        {
            setMnemonic(0);
        }
    }
}
