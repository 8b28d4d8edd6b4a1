/*
 * Stand-in for the UI toolkit's printer utilities: prints a component on the pages of an AWT
 * PrintJob, with a header and a footer on every page.
 */
package oracle.ewt.print;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;

import oracle.ewt.painter.Painter;

public class PrinterUtils
{
    /**
     * Prints the whole of c (the callers give no area and no shrinking) from top to bottom over as
     * many pages as it takes. Page breaks fall between lines of c's font.
     *
     * @param header painted at the top of each page
     * @param footer painted at the bottom of each page
     * @param body painted over the printed area of each page
     * @param left margins of the page, in points
     */
    public static void print(Component c, Rectangle area, boolean shrinkToFit, PrintJob job,
                             Painter header, Painter footer, Painter body,
                             int left, int top, int right, int bottom)
    {
        Dimension page = job.getPageDimension();
        int headerHeight = header.getPreferredSize(c).height;
        int footerHeight = footer.getPreferredSize(c).height;
        int bodyWidth = page.width - left - right;
        int bodyHeight = page.height - top - bottom - headerHeight - footerHeight;

        int slice = bodyHeight;
        int lineHeight = c.getFontMetrics(c.getFont()).getHeight();
        if (slice > lineHeight)
            slice -= slice % lineHeight;

        for (int y = 0; y < c.getHeight(); y += slice)
        {
            Graphics g = job.getGraphics();
            header.paint(c, g, left, top, bodyWidth, headerHeight);
            footer.paint(c, g, left, page.height - bottom - footerHeight, bodyWidth, footerHeight);

            Graphics b = g.create(left, top + headerHeight, bodyWidth, bodyHeight);
            b.clipRect(0, 0, c.getWidth(), Math.min(slice, c.getHeight() - y));
            b.translate(0, -y);
            c.printAll(b);
            b.dispose();

            body.paint(c, g, left, top + headerHeight, bodyWidth, bodyHeight);
            // Disposing the page's graphics ends the page.
            g.dispose();
        }
    }
}
