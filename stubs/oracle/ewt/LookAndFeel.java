/*
 * Stand-in for the UI toolkit's look and feel: names of the colours UIManager hands out.
 */
package oracle.ewt;

public class LookAndFeel
{
    public static final String INFO = "info";
    public static final String INFO_TEXT = "infoText";
}
