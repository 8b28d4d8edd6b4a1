/*
 * Stand-in for the lightweight AWT toolkit's check box, on a Swing JCheckBox.
 */
package oracle.ewt.lwAWT;

import javax.swing.JCheckBox;

public class LWCheckbox extends JCheckBox
{
    public LWCheckbox(String label, boolean state)
    {
        super(label, state);
    }
}
