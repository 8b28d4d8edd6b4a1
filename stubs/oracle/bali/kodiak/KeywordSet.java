/*
 * Stand-in for a set of keywords that a CodeEditor paints in one text style.
 */
package oracle.bali.kodiak;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class KeywordSet
{
    private final Set<String> words = new HashSet<String>();
    private final Set<String> lowerWords = new HashSet<String>();
    private final String styleKey;

    public KeywordSet(String[] keywords, String styleKey)
    {
        for (String w : keywords)
        {
            words.add(w);
            lowerWords.add(w.toLowerCase(Locale.ROOT));
        }
        this.styleKey = styleKey;
    }

    public int getKeywordCount()
    {
        return words.size();
    }

    public String getStyleKey()
    {
        return styleKey;
    }

    public boolean contains(String word, boolean caseSensitive)
    {
        return caseSensitive ? words.contains(word) : lowerWords.contains(word.toLowerCase(Locale.ROOT));
    }
}
