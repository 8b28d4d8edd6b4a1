/*
 * Stand-in for the UI toolkit's image canvas: a component that shows an image at its own size
 * (scaling mode 0, the only one the callers set).
 */
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

import oracle.ewt.lwAWT.LWComponent;

public class ImageCanvas extends LWComponent
{
    private Image image;

    public ImageCanvas(Image image)
    {
        // An ImageIcon waits until the image is loaded, so its size is known.
        this.image = new ImageIcon(image).getImage();
        setOpaque(false);
    }

    public void setScalingMode(int mode)
    {
    }

    public Dimension getPreferredSize()
    {
        return new Dimension(image.getWidth(this), image.getHeight(this));
    }

    protected void paintComponent(Graphics g)
    {
        g.drawImage(image, 0, 0, this);
    }
}
