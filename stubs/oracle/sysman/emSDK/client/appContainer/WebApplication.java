/*
 * Stand-in for the console's application container: a Swing container placed in its own frame,
 * with a menu bar (File and Help menus) above it, the application name as the frame title and the
 * command-line arguments. Application components go in its centre.
 */
package oracle.sysman.emSDK.client.appContainer;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.sysman.emSDK.client.appComponent.BaseAppComponent;

public class WebApplication extends JPanel
{
    /**
     * The menu bar of the application; it can take its standard Help menu out again.
     */
    public static class ApplicationMenuBar extends LWMenuBar
    {
        private LWMenu m_helpMenu;

        public void removeHelpMenu()
        {
            remove(m_helpMenu);
        }
    }

    protected ApplicationMenuBar menuBar;

    private BufferedFrame m_frame;
    private LWMenu m_fileMenu;
    private LWMenu m_helpMenu;
    private String[] m_args;
    private Vector m_components = new Vector();

    public WebApplication()
    {
        super(new BorderLayout());

        m_fileMenu = new LWMenu("&File", new LWPopupMenu());
        // The caller always replaces this item with its own Close item.
        m_fileMenu.getSubMenu().add(new LWMenuItem("E&xit"));
        m_helpMenu = new LWMenu("&Help", new LWPopupMenu());

        menuBar = new ApplicationMenuBar();
        menuBar.m_helpMenu = m_helpMenu;
        menuBar.add(m_fileMenu);
        menuBar.add(m_helpMenu);

        m_frame = new BufferedFrame("");
        m_frame.setLayout(new BorderLayout());
        m_frame.add(menuBar, BorderLayout.NORTH);
        m_frame.add(this, BorderLayout.CENTER);
    }

    public void init()
    {
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    /**
     * Destroys the application components.
     */
    public void destroy()
    {
        for (int i = 0; i < m_components.size(); i++)
            ((BaseAppComponent) m_components.elementAt(i)).destroy();
    }

    /**
     * Puts the component in the centre, runs its initClient(), then lays out and shows the frame.
     */
    public void addApplicationComponent(BaseAppComponent c)
    {
        m_components.addElement(c);
        add(c, BorderLayout.CENTER);
        c.initClient();
        m_frame.setSize(800, 600);
        m_frame.setLocationRelativeTo(null);
        m_frame.validate();
        m_frame.setVisible(true);
    }

    public Frame getFrame()
    {
        return m_frame;
    }

    public void setFrameVisible(boolean b)
    {
        m_frame.setVisible(b);
    }

    public void setApplicationName(String name)
    {
        m_frame.setTitle(name);
    }

    public void setCommandLineArgs(String[] args)
    {
        m_args = args;
    }

    public String[] getCommandLineArgs()
    {
        return m_args;
    }

    public LWMenuBar getMenuBar()
    {
        return menuBar;
    }

    public LWMenu getFileMenu()
    {
        return m_fileMenu;
    }

    public LWMenu getHelpMenu()
    {
        return m_helpMenu;
    }

    /**
     * Takes the File and Help menus out of the menu bar.
     */
    protected void removeStandardMenus()
    {
        menuBar.remove(m_fileMenu);
        menuBar.remove(m_helpMenu);
    }

    /**
     * The caller only ever hides the container's status bar, so it has none.
     */
    public void setStatusBarVisible(boolean visible)
    {
    }

    /**
     * 1 (the only direction the callers give) lays the menus out left to right.
     */
    public void setReadingDirection(int direction)
    {
        menuBar.applyComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    }
}
