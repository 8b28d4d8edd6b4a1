/*
 * Stand-in for the UI toolkit's separator border painter: paints an inner painter (may be null)
 * and, in a gap above or below it, a separator line (used for print headers and footers).
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class SeparatorBorderPainter extends AbstractBorder implements Painter
{
    /** Where the separator goes. */
    public static final int SEPARATOR_TOP = 0;
    public static final int SEPARATOR_BOTTOM = 1;

    private Painter inner;
    private int gap;
    private boolean drawLine;
    private int side;

    /**
     * @param inner the painter inside the border, or null
     * @param gap the height of the gap that holds the separator
     * @param drawLine whether a line is drawn in the middle of the gap
     * @param side SEPARATOR_TOP or SEPARATOR_BOTTOM
     */
    public SeparatorBorderPainter(Painter inner, int gap, boolean drawLine, int side)
    {
        this.inner = inner;
        this.gap = gap;
        this.drawLine = drawLine;
        this.side = side;
    }

    public Insets getBorderInsets(Component c)
    {
        return side == SEPARATOR_TOP ? new Insets(gap, 0, 0, 0) : new Insets(0, 0, gap, 0);
    }

    public Dimension getPreferredSize(Component c)
    {
        Dimension d = inner == null ? new Dimension(0, 0) : inner.getPreferredSize(c);
        return new Dimension(d.width, d.height + gap);
    }

    public void paint(Component c, Graphics g, int x, int y, int width, int height)
    {
        if (inner != null)
            inner.paint(c, g, x, side == SEPARATOR_TOP ? y + gap : y, width, height - gap);
        paintBorder(c, g, x, y, width, height);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        if (!drawLine)
            return;
        int lineY = side == SEPARATOR_TOP ? y + gap / 2 : y + height - gap + gap / 2;
        Color old = g.getColor();
        g.setColor(Color.black);
        g.drawLine(x, lineY, x + width - 1, lineY);
        g.setColor(old);
    }
}
