/*
 * Stand-in for the lightweight AWT toolkit's one-line text field, on a Swing JTextField.
 */
package oracle.ewt.lwAWT.lwText;

import javax.swing.JTextField;

public class LWTextField extends JTextField
{
    public LWTextField()
    {
        super(20);
    }

    public LWTextField(String text)
    {
        super(text, 20);
    }
}
