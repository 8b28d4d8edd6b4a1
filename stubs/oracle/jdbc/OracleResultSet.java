/*
 * Stand-in for the driver's result set type: a JDBC ResultSet with getCLOB. Only code the program
 * never runs casts to it, so the session hands out plain ResultSets.
 */
package oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.sql.CLOB;

public interface OracleResultSet extends ResultSet
{
    CLOB getCLOB(int index) throws SQLException;
}
