/*
 * Stand-in for the UI toolkit's string helpers: labels such as "&Connect..." carry a mnemonic
 * marker '&' before the mnemonic character (at most one; the labels have no other '&').
 */
package oracle.ewt.util;

public class StringUtils
{
    /**
     * Returns the label without its mnemonic marker.
     */
    public static String stripMnemonic(String label)
    {
        return label.replace("&", "");
    }

    /**
     * Returns the index, in the stripped label, of the character after the marker, or -1.
     */
    public static int getMnemonicIndex(String label)
    {
        return label.indexOf('&');
    }
}
