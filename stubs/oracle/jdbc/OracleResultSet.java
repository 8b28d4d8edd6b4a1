/*
 * Stand-in for the driver's result set: a JDBC ResultSet that also hands out CLOB columns.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;

public interface OracleResultSet extends ResultSet
{
    CLOB getCLOB(int index) throws SQLException;
}
