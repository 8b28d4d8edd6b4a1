/*
 * Stand-in for the console helper that hands out the frame dialogs are owned by: the frame given
 * with setFrame, or a hidden frame when none was given.
 */
package oracle.olap.express.Instance;

import java.awt.Frame;

public class OEMHelper
{
    private static Frame s_frame;

    public static void setFrame(Frame frame)
    {
        s_frame = frame;
    }

    public static Frame getDataDrivenTreeFrame(Object node)
    {
        if (s_frame == null)
            s_frame = new Frame();
        return s_frame;
    }
}
