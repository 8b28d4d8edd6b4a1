/*
 * Stand-in for the console's command listener: told about commands issued from the menus a
 * CommandAdapter put into the application.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.util.EventListener;

public interface CommandListener extends EventListener
{
    void commandIssued(CommandEvent e);
}
