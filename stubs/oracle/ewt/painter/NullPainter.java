/*
 * Stand-in for the UI toolkit's null painter: a painter that paints nothing and needs no room.
 */
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public class NullPainter implements Painter
{
    public Dimension getPreferredSize(Component c)
    {
        return new Dimension(0, 0);
    }

    public void paint(Component c, Graphics g, int x, int y, int width, int height)
    {
    }
}
