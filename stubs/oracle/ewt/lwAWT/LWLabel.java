/*
 * Stand-in for the lightweight AWT toolkit's label, on a Swing JLabel, with a mnemonic index and
 * key post-processing (see LWComponent).
 */
package oracle.ewt.lwAWT;

import java.awt.event.KeyEvent;

import javax.swing.JLabel;

public class LWLabel extends JLabel
{
    private int _mnemonicIndex = -1;

    public LWLabel()
    {
        this("");
    }

    public LWLabel(String text)
    {
        super(text);
        showMnemonic();
        LWComponent.installKeyHandling();
    }

    public void setText(String text)
    {
        super.setText(text);
        showMnemonic();
    }

    public void setMnemonicIndex(int index)
    {
        _mnemonicIndex = index;
        showMnemonic();
    }

    /**
     * Returns the mnemonic character, or 0 when there is none.
     */
    public char getMnemonicChar()
    {
        String text = getText();
        return (text != null && _mnemonicIndex >= 0 && _mnemonicIndex < text.length())
            ? text.charAt(_mnemonicIndex) : 0;
    }

    /**
     * Called with key presses that no component consumed; consume the event to take it.
     */
    public void postProcessKey(KeyEvent event)
    {
    }

    private void showMnemonic()
    {
        String text = getText();
        setDisplayedMnemonicIndex(
            (text != null && _mnemonicIndex < text.length()) ? _mnemonicIndex : -1);
    }
}
