/*
 * Stand-in for the UI toolkit's fixed border painter: an empty border of fixed widths round a
 * component (a Swing border, so LWComponent.setBorderPainter shows it).
 */
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

public class FixedBorderPainter extends EmptyBorder implements Painter
{
    public FixedBorderPainter(int top, int left, int bottom, int right)
    {
        super(top, left, bottom, right);
    }

    public Dimension getPreferredSize(Component c)
    {
        return new Dimension(left + right, top + bottom);
    }

    public void paint(Component c, Graphics g, int x, int y, int width, int height)
    {
    }
}
