/*
 * Stand-in for the driver's SQL type codes.
 */
package oracle.jdbc;

import java.sql.Types;

public class OracleTypes
{
    public static final int CLOB = Types.CLOB;
}
