/*
 * Stand-in for the UI toolkit's tool bar separator: a gap between groups of tool bar buttons,
 * with a line across it when drawn.
 */
package oracle.ewt.toolBar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

public class ToolBarSeparator extends LWComponent
{
    private static final int GAP = 8;

    private boolean drawLine;

    /**
     * @param drawLine whether a line is drawn across the gap
     */
    public ToolBarSeparator(boolean drawLine)
    {
        this.drawLine = drawLine;
        setOpaque(false);
        setPreferredSize(new Dimension(GAP, GAP));
    }

    public Dimension getMaximumSize()
    {
        return isHorizontal() ? new Dimension(GAP, Short.MAX_VALUE) : new Dimension(Short.MAX_VALUE, GAP);
    }

    protected void paintComponent(Graphics g)
    {
        if (!drawLine)
            return;
        int w = getWidth();
        int h = getHeight();
        g.setColor(Color.gray);
        if (isHorizontal())
            g.drawLine(w / 2, 2, w / 2, h - 3);
        else
            g.drawLine(2, h / 2, w - 3, h / 2);
    }

    private boolean isHorizontal()
    {
        return !(getParent() instanceof ToolBar) || ((ToolBar) getParent()).isHorizontal();
    }
}
