/*
 * Stand-in for the driver's callable statement: a JDBC CallableStatement that also passes CLOBs.
 */
package oracle.jdbc;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.sql.CLOB;

/**
 * Only the two CLOB accessors are declared in this stub. The real driver's interface declares many
 * more Oracle-specific methods.
 */
public interface OracleCallableStatement extends CallableStatement
{
    CLOB getCLOB(int index) throws SQLException;

    void setCLOB(int index, CLOB clob) throws SQLException;
}
