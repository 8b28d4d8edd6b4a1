/*
 * Stand-in for the application container's message bundle: reads the ListResourceBundle
 * <package>.<name>Msg for Locale.US and fills {0}-style arguments with MessageFormat.
 */
package oracle.sysman.emSDK.common.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class MessageBundle
{
    private String m_name;
    private ResourceBundle m_bundle;

    public MessageBundle(String name)
    {
        m_name = name;
    }

    public void setPackage(String pkg)
    {
        // The only bundle there is is the en_US one, so ask for it whatever the default locale.
        m_bundle = ResourceBundle.getBundle(pkg + "." + m_name + "Msg", Locale.US);
    }

    public String getMessage(String msgID, boolean errNum)
    {
        return getMessage(msgID, errNum, null);
    }

    /**
     * Returns the text of msgID with params filled in; with errNum the text is preceded by
     * "msgID: ".
     */
    public String getMessage(String msgID, boolean errNum, String[] params)
    {
        String text = m_bundle.getString(msgID);
        if (params != null)
            text = MessageFormat.format(text, (Object[]) params);
        return errNum ? msgID + ": " + text : text;
    }
}
