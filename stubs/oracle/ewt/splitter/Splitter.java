/*
 * Stand-in for the UI toolkit's splitter: two components side by side, or one over the other,
 * with a bar between them that the user drags.
 */
package oracle.ewt.splitter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JSplitPane;

import oracle.ewt.lwAWT.LWComponent;

public class Splitter extends LWComponent
{
    private JSplitPane splitPane;

    /**
     * @param first the top (or left) component
     * @param second the bottom (or right) component
     * @param vertical true puts first over second, false puts them side by side
     */
    public Splitter(Component first, Component second, boolean vertical)
    {
        setLayout(new BorderLayout());
        splitPane = new JSplitPane(vertical ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT,
                                   true, first, second);
        splitPane.setResizeWeight(0.5);
        add(splitPane, BorderLayout.CENTER);
    }

    /**
     * Moves the bar to the given distance in pixels from the top (or left).
     */
    public void setSplitterPosition(int position)
    {
        splitPane.setDividerLocation(position);
    }
}
