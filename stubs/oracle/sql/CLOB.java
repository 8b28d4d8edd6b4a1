/*
 * Stand-in for the database's character large object: text held in memory, read through a
 * Reader and written through a Writer.
 */
package oracle.sql;

import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Connection;

public class CLOB
{
    public static final int DURATION_SESSION = 10;

    private final StringBuilder text = new StringBuilder();

    /**
     * All three arguments are ignored and the text is kept in memory, where the driver creates a
     * temporary LOB through the connection.
     */
    public static CLOB createTemporary(Connection conn, boolean cache, int duration)
    {
        return new CLOB();
    }

    public long length()
    {
        return text.length();
    }

    public Reader getCharacterStream()
    {
        return new StringReader(text.toString());
    }

    /** A writer that appends to the end of this CLOB's text. */
    public Writer getCharacterOutputStream()
    {
        return new Writer()
        {
            public void write(char[] buf, int off, int len)
            {
                text.append(buf, off, len);
            }

            public void flush()
            {
            }

            public void close()
            {
            }
        };
    }

    public void freeTemporary()
    {
        text.setLength(0);
    }
}
