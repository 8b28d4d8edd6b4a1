/*
 * Stand-in for the lightweight AWT toolkit's password field, on a Swing JPasswordField.
 */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JPasswordField;

public class LWPasswordField extends JPasswordField
{
    public LWPasswordField(String text)
    {
        super(text, 20);
    }
}
