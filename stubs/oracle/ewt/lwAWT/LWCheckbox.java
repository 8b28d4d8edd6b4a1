/*
 * Stand-in for the lightweight AWT toolkit's check box, on a Swing JCheckBox.
 */
package oracle.ewt.lwAWT;

import javax.swing.JCheckBox;

public class LWCheckbox extends JCheckBox
{
    public LWCheckbox()
    {
        super();
    }

    public LWCheckbox(String label, boolean state)
    {
        super(label, state);
    }

    public boolean getState()
    {
        return isSelected();
    }

    public void setState(boolean state)
    {
        setSelected(state);
    }
}
