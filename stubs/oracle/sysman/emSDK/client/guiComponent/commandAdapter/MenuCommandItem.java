/*
 * Stand-in for the console's menu command item: a menu item given a command id, which nothing
 * reads back.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

public class MenuCommandItem extends LWMenuItem
{
    public MenuCommandItem(int id, String label)
    {
        super(label);
    }

    public MenuCommandItem(String label)
    {
        this(0, label);
    }
}
