/*
 * Stand-in for the UI toolkit's tool bar: a column of tool bar buttons and separators (the callers
 * always make it vertical: setHorizontal(false)).
 */
package oracle.ewt.toolBar;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

import oracle.ewt.lwAWT.LWComponent;

public class ToolBar extends LWComponent
{
    public ToolBar()
    {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    public void setHorizontal(boolean horizontal)
    {
    }

    /**
     * Adds a button or separator at the end of the bar.
     */
    public void addItem(Component item)
    {
        add(item);
        revalidate();
    }
}
