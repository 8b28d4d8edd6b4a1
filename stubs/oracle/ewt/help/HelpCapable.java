/*
 * Stand-in for the UI toolkit's help-capable interface: a component that knows its help book,
 * topic and provider, and can show its help.
 */
package oracle.ewt.help;

public interface HelpCapable
{
    public Object getHelpBook();

    public String getHelpTopic();

    public HelpProvider getHelpProvider();

    public void showHelp();
}
