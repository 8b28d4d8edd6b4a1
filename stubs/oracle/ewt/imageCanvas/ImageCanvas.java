/*
 * Stand-in for the UI toolkit's image canvas: a component that shows an image, at its own size
 * (scaling mode SCALE_NONE) or stretched over the component.
 */
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

import oracle.ewt.lwAWT.LWComponent;

public class ImageCanvas extends LWComponent
{
    public static final int SCALE_NONE = 0;
    public static final int SCALE_TO_FIT = 1;

    private Image image;
    private int scalingMode = SCALE_NONE;

    public ImageCanvas(Image image)
    {
        // An ImageIcon waits until the image is loaded, so its size is known.
        this.image = image == null ? null : new ImageIcon(image).getImage();
        setOpaque(false);
    }

    public void setScalingMode(int mode)
    {
        scalingMode = mode;
        repaint();
    }

    public Dimension getPreferredSize()
    {
        if (image == null)
            return new Dimension(0, 0);
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    protected void paintComponent(Graphics g)
    {
        if (image == null)
            return;
        if (scalingMode == SCALE_NONE)
            g.drawImage(image, 0, 0, this);
        else
            g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
