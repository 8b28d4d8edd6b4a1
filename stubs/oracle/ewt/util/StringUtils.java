/*
 * Stand-in for the UI toolkit's string helpers: labels such as "&Connect..." carry a mnemonic
 * marker '&' before the mnemonic character ("&&" stands for a plain '&').
 */
package oracle.ewt.util;

public class StringUtils
{
    /**
     * Returns the label without its mnemonic markers.
     */
    public static String stripMnemonic(String label)
    {
        if (label == null)
            return null;
        StringBuffer sb = new StringBuffer(label.length());
        for (int i = 0; i < label.length(); i++)
        {
            char c = label.charAt(i);
            if (c == '&')
            {
                if (i + 1 < label.length() && label.charAt(i + 1) == '&')
                {
                    sb.append('&');
                    i++;
                }
                continue;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Returns the index, in the stripped label, of the character after the first marker, or -1.
     */
    public static int getMnemonicIndex(String label)
    {
        if (label == null)
            return -1;
        int index = 0;
        for (int i = 0; i < label.length(); i++)
        {
            if (label.charAt(i) == '&')
            {
                if (i + 1 < label.length() && label.charAt(i + 1) == '&')
                    i++;
                else
                    return (i + 1 < label.length()) ? index : -1;
            }
            index++;
        }
        return -1;
    }
}
