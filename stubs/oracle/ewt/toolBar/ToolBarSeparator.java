/*
 * Stand-in for the UI toolkit's tool bar separator: a gap between groups of buttons of the
 * (vertical) tool bar, with a line across it (the callers always ask for the line).
 */
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

public class ToolBarSeparator extends LWComponent
{
    private static final int GAP = 8;

    public ToolBarSeparator(boolean drawLine)
    {
        setOpaque(false);
        setPreferredSize(new Dimension(GAP, GAP));
    }

    public Dimension getMaximumSize()
    {
        return new Dimension(Short.MAX_VALUE, GAP);
    }

    protected void paintComponent(Graphics g)
    {
        g.setColor(Color.gray);
        g.drawLine(2, getHeight() / 2, getWidth() - 3, getHeight() / 2);
    }
}
