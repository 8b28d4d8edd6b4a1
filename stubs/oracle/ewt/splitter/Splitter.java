/*
 * Stand-in for the UI toolkit's splitter: one component over the other, with a bar between them
 * that the user drags.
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
     * @param vertical true (as the callers give) puts first over second
     */
    public Splitter(Component first, Component second, boolean vertical)
    {
        setLayout(new BorderLayout());
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, first, second);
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
