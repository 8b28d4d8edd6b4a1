/*
 * Stand-in for the UI toolkit's status bar: a row of status bar items along the bottom of a
 * window; items that stretch share the free width.
 */
package oracle.ewt.statusBar;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.ewt.lwAWT.LWComponent;

public class StatusBar extends LWComponent
{
    public StatusBar()
    {
        setLayout(new GridBagLayout());
    }

    /**
     * Adds an item at the right end of the bar.
     */
    public void addItem(StatusBarTextItem item)
    {
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = item.isStretchable() ? 1.0 : 0.0;
        gbc.insets = new Insets(2, 1, 2, 1);
        add(item, gbc);
        revalidate();
    }
}
