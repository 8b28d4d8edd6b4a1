/*
 * Stand-in for the UI toolkit's key stroke: a key code with modifiers, as a Swing KeyStroke for
 * whoever installs it.
 */
package oracle.ewt.event;

public class KeyStroke
{
    private int _keyCode;
    private int _modifiers;

    public KeyStroke(int keyCode, int modifiers)
    {
        _keyCode = keyCode;
        _modifiers = modifiers;
    }

    public javax.swing.KeyStroke getSwingKeyStroke()
    {
        return javax.swing.KeyStroke.getKeyStroke(_keyCode, _modifiers);
    }
}
