/*
 * Stand-in for the UI toolkit's printer utilities: prints a component on the pages of an AWT
 * PrintJob, with a header and a footer on every page.
 */
package oracle.ewt.print;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.PrintJob;
import java.awt.Rectangle;

import oracle.ewt.painter.Painter;

public class PrinterUtils
{
    /**
     * Prints area of c (the whole of c when null) from top to bottom over as many pages as it
     * takes. Page breaks fall between lines of c's font.
     *
     * @param shrinkToFit whether an area wider than the page is scaled down to the page width
     * @param header painted at the top of each page (may be null)
     * @param footer painted at the bottom of each page (may be null)
     * @param body painted over the printed area of each page (may be null)
     * @param left margins of the page, in points
     */
    public static void print(Component c, Rectangle area, boolean shrinkToFit, PrintJob job,
                             Painter header, Painter footer, Painter body,
                             int left, int top, int right, int bottom)
    {
        Rectangle r = area != null ? area : new Rectangle(0, 0, c.getWidth(), c.getHeight());
        if (r.width <= 0 || r.height <= 0)
        {
            c.setSize(c.getPreferredSize());
            c.doLayout();
            r = new Rectangle(0, 0, c.getWidth(), c.getHeight());
        }
        Dimension page = job.getPageDimension();
        int headerHeight = header == null ? 0 : header.getPreferredSize(c).height;
        int footerHeight = footer == null ? 0 : footer.getPreferredSize(c).height;
        int bodyWidth = page.width - left - right;
        int bodyHeight = page.height - top - bottom - headerHeight - footerHeight;
        double scale = shrinkToFit && r.width > bodyWidth ? (double) bodyWidth / r.width : 1.0;

        int slice = (int) (bodyHeight / scale);
        int lineHeight = c.getFont() == null ? 0 : c.getFontMetrics(c.getFont()).getHeight();
        if (lineHeight > 0 && slice > lineHeight)
            slice -= slice % lineHeight;

        for (int y = r.y; y < r.y + r.height; y += slice)
        {
            Graphics g = job.getGraphics();
            if (g == null)
                return;
            if (header != null)
                header.paint(c, g, left, top, bodyWidth, headerHeight);
            if (footer != null)
                footer.paint(c, g, left, page.height - bottom - footerHeight, bodyWidth, footerHeight);

            Graphics b = g.create(left, top + headerHeight, bodyWidth, bodyHeight);
            if (scale != 1.0 && b instanceof Graphics2D)
                ((Graphics2D) b).scale(scale, scale);
            b.clipRect(0, 0, r.width, Math.min(slice, r.y + r.height - y));
            b.translate(-r.x, -y);
            c.printAll(b);
            b.dispose();

            if (body != null)
                body.paint(c, g, left, top + headerHeight, bodyWidth, bodyHeight);
            // Disposing the page's graphics ends the page.
            g.dispose();
        }
    }
}
