/*
 * Stand-in for the console's command event: the menu item that was chosen (the source) and its
 * command, which is the item's label as shown.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.util.EventObject;

public class CommandEvent extends EventObject
{
    private String m_command;

    public CommandEvent(Object source, String command)
    {
        super(source);
        m_command = command;
    }

    public String getCommand()
    {
        return m_command;
    }
}
