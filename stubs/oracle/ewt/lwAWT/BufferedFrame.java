/*
 * Stand-in for the lightweight AWT toolkit's top-level frame: a java.awt.Frame (BorderLayout) that
 * holds the toolkit's Swing components; Swing paints them double-buffered.
 */
package oracle.ewt.lwAWT;

import java.awt.Frame;

public class BufferedFrame extends Frame
{
    public BufferedFrame()
    {
        this("");
    }

    public BufferedFrame(String title)
    {
        super(title);
    }
}
