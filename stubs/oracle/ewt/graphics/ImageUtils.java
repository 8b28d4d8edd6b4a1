/*
 * Stand-in for the UI toolkit's image utilities: loads an image that lies beside a class.
 */
package oracle.ewt.graphics;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ImageUtils
{
    /**
     * Loads the image resource name (relative to the package of cls, as Class.getResource
     * reads it). Returns null when there is no such resource.
     */
    public static Image getImageResource(Class cls, String name)
    {
        URL url = cls.getResource(name);
        return url == null ? null : new ImageIcon(url).getImage();
    }
}
