/*
 * Stand-in for the UI toolkit's UI manager: colours of the current Swing look and feel.
 */
package oracle.ewt;

import java.awt.Color;

public class UIManager
{
    public static Color getColor(Object key)
    {
        return javax.swing.UIManager.getColor(key);
    }
}
