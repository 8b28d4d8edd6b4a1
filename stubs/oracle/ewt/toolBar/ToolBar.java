/*
 * Stand-in for the UI toolkit's tool bar: a row (or, when not horizontal, a column) of tool bar
 * buttons and separators.
 */
package oracle.ewt.toolBar;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;

import oracle.ewt.lwAWT.LWComponent;

public class ToolBar extends LWComponent
{
    private boolean horizontal = true;

    public ToolBar()
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    }

    public boolean isHorizontal()
    {
        return horizontal;
    }

    /**
     * Lays the items out in a row (true) or in a column (false).
     */
    public void setHorizontal(boolean horizontal)
    {
        this.horizontal = horizontal;
        setLayout(new BoxLayout(this, horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
        revalidate();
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
