/*
 * Stand-in for the lightweight AWT toolkit's check box menu item: an LWMenuItem shown as a Swing
 * JCheckBoxMenuItem; choosing it toggles the state before the action listeners run.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

public class LWCheckboxMenuItem extends LWMenuItem
{
    public LWCheckboxMenuItem()
    {
        this(null, false);
    }

    public LWCheckboxMenuItem(String label, boolean state)
    {
        super(label);
        setState(state);
    }

    protected JMenuItem createJMenuItem()
    {
        return new JCheckBoxMenuItem();
    }

    public boolean getState()
    {
        return getJMenuItem().isSelected();
    }

    public void setState(boolean state)
    {
        getJMenuItem().setSelected(state);
    }
}
