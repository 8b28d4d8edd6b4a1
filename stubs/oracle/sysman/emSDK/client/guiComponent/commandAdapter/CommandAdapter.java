/*
 * Stand-in for the console's command adapter: puts an application component's menus and tool bar
 * into the application, and reports the items chosen in those menus to its command listeners as
 * CommandEvents (source: the item, command: its label as shown).
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.toolBar.ToolBar;
import oracle.sysman.emSDK.client.appContainer.WebApplication;

public class CommandAdapter
{
    private WebApplication m_app;
    private Vector m_listeners = new Vector();

    private ActionListener m_itemListener = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            LWMenuItem item = (LWMenuItem) e.getSource();
            CommandEvent ce = new CommandEvent(item, item.getLabel());
            for (int i = 0; i < m_listeners.size(); i++)
                ((CommandListener) m_listeners.elementAt(i)).commandIssued(ce);
        }
    };

    public CommandAdapter(WebApplication app)
    {
        m_app = app;
    }

    /**
     * Puts the menus, in order, at the end of the application's menu bar (the caller then takes
     * the application's own Help menu out).
     */
    public void addMenus(LWMenu[] menus)
    {
        LWMenuBar bar = m_app.getMenuBar();
        for (int i = 0; i < menus.length; i++)
        {
            bar.add(menus[i]);
            listenTo(menus[i]);
        }
    }

    public void addCommandListener(CommandListener l)
    {
        m_listeners.addElement(l);
    }

    /**
     * Puts the (vertical) tool bar down the left side of the application.
     */
    public void addToolBar(ToolBar toolBar)
    {
        m_app.add(toolBar, BorderLayout.WEST);
        m_app.validate();
    }

    private void listenTo(LWMenu menu)
    {
        for (int i = 0; i < menu.getSubMenu().getItemCount(); i++)
            menu.getSubMenu().getItem(i).addActionListener(m_itemListener);
    }
}
