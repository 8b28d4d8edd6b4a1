/*
 * Wraps one JDBC connection so it can switch on server-side DBMS_OUTPUT buffering and later drain
 * it. enable must run on the same connection before the PL/SQL whose output is wanted, because
 * output is only buffered while it is enabled. show then calls get_line again and again until the
 * status says no more lines. Each method prepares its own statement and closes it in a finally
 * block, so a failing execute still releases it and the SQLException reaches the caller.
 */
package oracle.olap.ExpressWorksheet;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Reads back what PL/SQL calls put into DBMS_OUTPUT on a connection.
 */
class DbmsOutput
{
    private Connection connection;

    public DbmsOutput(Connection connection)
    {
        this.connection = connection;
    }

    /**
     * Turns DBMS_OUTPUT on for the session, keeping up to size bytes.
     */
    public void enable(int size) throws SQLException
    {
        CallableStatement cs = connection.prepareCall("begin dbms_output.enable(?); end;");
        try
        {
            cs.setInt(1, size);
            cs.execute();
        }
        finally
        {
            cs.close();
        }
    }

    /**
     * Takes the waiting lines out of DBMS_OUTPUT and returns them joined by newlines ("" if none).
     */
    public String show() throws SQLException
    {
        StringBuffer lines = new StringBuffer();
        CallableStatement cs = connection.prepareCall("begin dbms_output.get_line(?, ?); end;");
        try
        {
            cs.registerOutParameter(1, Types.VARCHAR);
            cs.registerOutParameter(2, Types.INTEGER);
            // status 0 means a line was read, 1 that there are no more
            while (true)
            {
                cs.execute();
                if (cs.getInt(2) != 0)
                    break;
                // The separator goes before every line except the first, so the result never ends
                // in a newline.
                if (lines.length() > 0)
                    lines.append('\n');
                String line = cs.getString(1);
                // A null line is added as an empty one, so the lines "a", null, "b" give "a\n\nb".
                lines.append(line == null ? "" : line);
            }
        }
        finally
        {
            cs.close();
        }
        return lines.toString();
    }
}
