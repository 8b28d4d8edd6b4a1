/*
 * Stand-in for the empty language: no keywords, comments or quotes, so text stays plain.
 */
package oracle.bali.kodiak.lang;

public class NullLanguage extends Language
{
    private static final NullLanguage INSTANCE = new NullLanguage();

    private NullLanguage()
    {
    }

    public static Language getLanguage()
    {
        return INSTANCE;
    }
}
