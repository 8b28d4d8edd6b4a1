/*
 * Stand-in for the code editor's language description: what a CodeEditor colours as keywords,
 * comments and quoted strings. The defaults describe a language with none of them.
 */
package oracle.bali.kodiak.lang;

import java.util.StringTokenizer;

import oracle.bali.kodiak.KeywordSet;

public abstract class Language
{
    /**
     * Whether keywords must match in case.
     */
    public boolean isCaseSensitive()
    {
        return true;
    }

    /**
     * Whether ch may be part of a keyword.
     */
    public boolean isKeywordCharacter(char ch)
    {
        return Character.isJavaIdentifierPart(ch);
    }

    /**
     * The keyword sets; a language may block here until they are known.
     */
    public KeywordSet[] getKeywordSets()
    {
        return new KeywordSet[0];
    }

    /**
     * Prefixes of comments that run to the end of the line.
     */
    public String[] getSingleLineComments()
    {
        return new String[0];
    }

    /**
     * Comment start/stop pairs.
     */
    public String[][] getMultiLineComments()
    {
        return new String[0][];
    }

    /**
     * Quotes: column 0 opens a string, the last column closes it.
     */
    public String[][] getQuotes()
    {
        return new String[0][];
    }

    /**
     * Splits a word list (separated by white space or commas) into its words.
     */
    public static String[] parseToArray(String text)
    {
        StringTokenizer st = new StringTokenizer(text, " \t\r\n\f,");
        String[] words = new String[st.countTokens()];
        for (int i = 0; i < words.length; i++)
            words[i] = st.nextToken();
        return words;
    }
}
