/*
 * Stand-in for the console's splash screen factory.
 */
package oracle.sysman.emSDK.client.guiComponent.splashScreen;

import java.awt.Image;

public class EMSplashScreen
{
    /**
     * Returns a splash that, when run, shows the image (if any), the title and the text until
     * cancelProgress() is called.
     */
    public static EMSplashRenderer create(Image image, String title, String text)
    {
        return new EMSplashRenderer(image, title, text);
    }
}
