/*
 * Stand-in for the UI toolkit's painter: something that paints itself into a rectangle of a
 * component (a border, a print header or footer).
 */
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

public interface Painter
{
    /**
     * The size the painter needs for component c.
     */
    public Dimension getPreferredSize(Component c);

    /**
     * Paints into the rectangle x, y, width, height of g, for component c.
     */
    public void paint(Component c, Graphics g, int x, int y, int width, int height);
}
