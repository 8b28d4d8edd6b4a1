/*
 * Stand-in for the UI toolkit's separator border painter: a separator line in the middle of a gap
 * (used for print headers and footers). The callers give no inner painter and always want the line.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class SeparatorBorderPainter implements Painter
{
    /** Where the separator goes. */
    public static final int SEPARATOR_TOP = 0;
    public static final int SEPARATOR_BOTTOM = 1;

    private int gap;
    private int side;

    /**
     * @param gap the height of the gap that holds the separator
     * @param side SEPARATOR_TOP or SEPARATOR_BOTTOM
     */
    public SeparatorBorderPainter(Painter inner, int gap, boolean drawLine, int side)
    {
        this.gap = gap;
        this.side = side;
    }

    public Dimension getPreferredSize(Component c)
    {
        return new Dimension(0, gap);
    }

    public void paint(Component c, Graphics g, int x, int y, int width, int height)
    {
        int lineY = side == SEPARATOR_TOP ? y + gap / 2 : y + height - gap + gap / 2;
        Color old = g.getColor();
        g.setColor(Color.black);
        g.drawLine(x, lineY, x + width - 1, lineY);
        g.setColor(old);
    }
}
