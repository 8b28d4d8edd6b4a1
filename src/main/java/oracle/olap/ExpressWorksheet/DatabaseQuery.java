/*
 * Runs one SQL statement on a connection supplied by the caller and returns any result rows as a
 * two-dimensional String array, with each cell converted by toString or left null for SQL NULL. It
 * returns null when the statement produced no result set or no rows, and passes SQLException on to
 * the caller.
 */
package oracle.olap.ExpressWorksheet;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DatabaseQuery
{
    private Connection _conn;
    private String result;

    public DatabaseQuery (Connection conn)
    {
      _conn = conn;
    }

    public String[][] executeQuery (String sqlquery) throws SQLException
    {
        // The statement is created before the try, so if creation throws there is nothing to close
        // and the exception goes straight to the caller.
        Statement   sqlst = _conn. createStatement ();
        // Closing the statement also closes its result set, on every path out.
        try
        {
            // execute returns true only when the first result is a result set; for updates or DDL,
            // status is false and the method returns null.
            boolean status = sqlst. execute (sqlquery);
            Vector      resultVector = new Vector ();

            if (status)
            {
                WksDebug. println (this, "DatabaseQuery:executeQuery() - " +
                                   " Status = true");

                // get the result set

                ResultSet rs = sqlst. getResultSet ();

                if (rs != null)
                {
                    WksDebug. println (this, "DatabaseQuery:executeQuery() - " +
                                     " ResultSet != null");

                    // get the meta data

                    ResultSetMetaData   metaData = rs. getMetaData ();

                    if (metaData != null)
                    {
                        // get the number of columns

                        int         numcols = metaData. getColumnCount ();

                        // step through the result set

                        while (rs. next ())
                        {
                            // Columns are numbered from 1 in JDBC but stored from 0, so with 3
                            // columns, values 1 to 3 land in rowStr[0] to rowStr[2].
                            String      rowStr[] = new String [numcols];

                            // get the data for a row

                            for (int i = 1; i<= numcols; i ++)
                            {
                                Object value = rs. getObject (i);

                                if (value != null)
                                {
                                    // null values stay null in the row
                                    rowStr [i - 1] = value. toString ();
                                }
                            }

                            // add the rows up

                            resultVector. addElement (rowStr);
                        }
                    }
                }
            }

            // An empty result set and a non-query both give null, never a zero-length array, so
            // callers must check for null.
            if (resultVector. size () > 0)
            {
                WksDebug. println (this, "DatabaseQuery:executeQuery() - " +
                                 " resultVector.size > 0");

                // Each row keeps the array built for it, so every inner array has exactly numcols
                // entries.
                String resultRows[][] = new String [resultVector. size ()][];

                for (int i = 0; i< resultVector. size (); i ++)
                {
                    resultRows [i] = (String[ ]) resultVector. elementAt (i);
                }

                return resultRows;
            }

            return null;
        }
        finally
        {
            sqlst. close ();
        }
    }
}
