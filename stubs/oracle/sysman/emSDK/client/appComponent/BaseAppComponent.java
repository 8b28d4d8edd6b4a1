/*
 * Stand-in for the console's application component: a Swing container that a WebApplication shows
 * in its centre. The container runs initClient() when the component is added and destroy() when
 * the application is destroyed.
 */
package oracle.sysman.emSDK.client.appComponent;

import java.awt.BorderLayout;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import oracle.sysman.emSDK.client.appContainer.WebApplication;

public class BaseAppComponent extends JPanel
{
    private WebApplication m_container;

    public BaseAppComponent(WebApplication container)
    {
        super(new BorderLayout());
        m_container = container;
    }

    public WebApplication getContainer()
    {
        return m_container;
    }

    public void initClient()
    {
    }

    public void destroy()
    {
    }

    /**
     * Loads an image from a resource found beside the class of this component, or returns null.
     */
    public Image getImage(String name)
    {
        URL url = getClass().getResource(name);
        return url == null ? null : new ImageIcon(url).getImage();
    }
}
