/*
 * Stand-in for the console's menu command item: a menu item that carries a command id.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public class MenuCommandItem extends LWMenuItem
{
    private int m_id;

    public MenuCommandItem(int id, String label)
    {
        super(label);
        m_id = id;
    }

    public MenuCommandItem(String label)
    {
        this(0, label);
    }
}
