/*
 * Stand-in for the lightweight AWT toolkit's choice (drop-down list of strings), on a Swing
 * JComboBox.
 */
package oracle.ewt.lwAWT;

import javax.swing.JComboBox;

public class LWChoice extends JComboBox
{
    /**
     * Adds a choice; the first one added is selected.
     */
    public void add(String item)
    {
        addItem(item);
    }

    public String getSelectedItem()
    {
        Object item = super.getSelectedItem();
        return item == null ? null : item.toString();
    }
}
