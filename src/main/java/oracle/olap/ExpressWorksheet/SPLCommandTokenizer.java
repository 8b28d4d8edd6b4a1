/*
 * Reads one line ahead. The constructor and each nextToken call advance to the next non-blank
 * line, so hasMoreTokens only checks that look-ahead.
 */
package oracle.olap.ExpressWorksheet;

import java.util.StringTokenizer;

/**
 * Splits the query text into the commands to run, one per line; blank lines are skipped.
 * Example: "show 1\n\n  \nshow 2" gives "show 1" and "show 2".
 */
class SPLCommandTokenizer
{
    private StringTokenizer lines;
    private String next;

    public SPLCommandTokenizer(String text)
    {
        // Both \r and \n are delimiters and StringTokenizer returns no empty tokens, so \r\n pairs
        // and runs of newlines never produce empty lines.
        lines = new StringTokenizer(text, "\r\n");
        advance();
    }

    public boolean hasMoreTokens()
    {
        return next != null;
    }

    /**
     * Returns the next command, or null when there is none left.
     */
    public String nextToken()
    {
        String token = next;
        advance();
        return token;
    }

    private void advance()
    {
        next = null;
        while (next == null && lines.hasMoreTokens())
        {
            String line = lines.nextToken();
            // Lines of only whitespace are skipped, and kept lines come back untrimmed, so "  show
            // 1" keeps its indent.
            if (line.trim().length() != 0)
                next = line;
        }
    }
}
