/*
 * Stand-in for the database server's JDBC driver: accepts jdbc:oracle:thin:@host:port:sid and
 * jdbc:oracle:oci8:@name and opens an in-process H2 database (MODE=Oracle) per sid or name, kept
 * while the program runs. H2 checks user and password; the first login of a user name to a
 * database creates that user. An empty user name or password is refused. Each database gets the
 * dictionary views DESCRIBE reads and its own OLAP engine (OlapEngine); the connection handed out
 * is a StandInSession. META-INF/services/java.sql.Driver registers it with DriverManager.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
    private static final String THIN = "jdbc:oracle:thin:@";
    private static final String OCI8 = "jdbc:oracle:oci8:@";

    /** H2 user that creates each database and its users; nobody else knows its password. */
    private static final String ADMIN = "H2_ADMIN";
    private static final String ADMIN_PASSWORD = UUID.randomUUID().toString();

    /** The OLAP engine of each database, by upper-cased sid or name. */
    private static final Map<String, OlapEngine> engines = new HashMap<>();

    private static final String NORMAL_COLUMNS =
        "SELECT TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH, "
        + "NUMERIC_PRECISION, NUMERIC_SCALE, IS_NULLABLE, ORDINAL_POSITION "
        + "FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA'";

    private static final String SYNONYM_COLUMNS =
        "SELECT S.SYNONYM_SCHEMA, S.SYNONYM_NAME, C.COLUMN_NAME, C.DATA_TYPE, C.CHARACTER_MAXIMUM_LENGTH, "
        + "C.NUMERIC_PRECISION, C.NUMERIC_SCALE, C.IS_NULLABLE, C.ORDINAL_POSITION "
        + "FROM INFORMATION_SCHEMA.SYNONYMS S JOIN INFORMATION_SCHEMA.COLUMNS C "
        + "ON C.TABLE_SCHEMA = S.SYNONYM_FOR_SCHEMA AND C.TABLE_NAME = S.SYNONYM_FOR";

    /** The dictionary views, built over H2's INFORMATION_SCHEMA. */
    private static final String[] DICTIONARY = {
        "CREATE SCHEMA IF NOT EXISTS SYS",
        "CREATE VIEW SYS.ALL_OBJECTS AS "
        + "SELECT TABLE_SCHEMA OWNER, TABLE_NAME OBJECT_NAME, "
        + "CASE TABLE_TYPE WHEN 'VIEW' THEN 'VIEW' ELSE 'TABLE' END OBJECT_TYPE "
        + "FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA <> 'INFORMATION_SCHEMA' "
        + "UNION ALL SELECT SYNONYM_SCHEMA, SYNONYM_NAME, 'SYNONYM' FROM INFORMATION_SCHEMA.SYNONYMS",
        "CREATE VIEW ALL_VIEWS AS "
        + "SELECT TABLE_SCHEMA OWNER, TABLE_NAME VIEW_NAME, VIEW_DEFINITION TEXT FROM INFORMATION_SCHEMA.VIEWS",
        "CREATE VIEW ALL_SYNONYMS AS "
        + "SELECT SYNONYM_SCHEMA OWNER, SYNONYM_NAME, SYNONYM_FOR_SCHEMA TABLE_OWNER, SYNONYM_FOR TABLE_NAME "
        + "FROM INFORMATION_SCHEMA.SYNONYMS",
        "CREATE VIEW ALL_TAB_COLS AS "
        + "SELECT TABLE_SCHEMA OWNER, TABLE_NAME, COLUMN_NAME, "
        + "CASE DATA_TYPE WHEN 'CHARACTER VARYING' THEN 'VARCHAR2' WHEN 'CHARACTER' THEN 'CHAR' "
        + "WHEN 'DECFLOAT' THEN 'NUMBER' WHEN 'NUMERIC' THEN 'NUMBER' ELSE DATA_TYPE END DATA_TYPE, "
        + "CHARACTER_MAXIMUM_LENGTH DATA_LENGTH, NUMERIC_PRECISION DATA_PRECISION, NUMERIC_SCALE DATA_SCALE, "
        + "CASE IS_NULLABLE WHEN 'YES' THEN 'Y' ELSE 'N' END NULLABLE, ORDINAL_POSITION COLUMN_ID "
        + "FROM (" + NORMAL_COLUMNS + " UNION ALL " + SYNONYM_COLUMNS + ")"
    };

    static
    {
        try
        {
            org.h2.Driver.load();
            DriverManager.registerDriver(new OracleDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && (url.startsWith(THIN) || url.startsWith(OCI8));
    }

    /**
     * Opens the H2 database named by the sid (thin) or name (oci8), creating it and the user on
     * first use. The role (internal_logon) is accepted and not checked.
     */
    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;

        String name = url.substring(url.indexOf('@') + 1).trim();
        // A service-name URL is not parsed as the real driver parses it. Everything after the last
        // colon names the database, so "@//db:1521/ORCL" gives "1521/ORCL", which becomes the H2
        // database "1521_ORCL", port included.
        if (url.startsWith(THIN))
            name = name.substring(name.lastIndexOf(':') + 1);
        name = name.toUpperCase();

        String h2Url = "jdbc:h2:mem:" + name.replaceAll("\\W", "_") + ";MODE=Oracle;DB_CLOSE_DELAY=-1";
        String user = info.getProperty("user", "");
        String password = info.getProperty("password", "");
        if (user.isEmpty() || password.isEmpty())
            throw new SQLException("ORA-01017: invalid username/password; logon denied", "28000", 1017);

        synchronized (engines)
        {
            OlapEngine engine = engines.get(name);
            if (engine == null)
            {
                try (Connection admin = DriverManager.getConnection(h2Url, ADMIN, ADMIN_PASSWORD);
                     Statement st = admin.createStatement())
                {
                    for (String sql : DICTIONARY)
                        st.execute(sql);
                }
                engine = new OlapEngine();
                engines.put(name, engine);
            }

            Connection h2;
            try
            {
                h2 = DriverManager.getConnection(h2Url, user, password);
            }
            catch (SQLException e)
            {
                // Only an unknown user is created; a known one with a wrong password fails.
                if (!createUser(h2Url, user, password))
                    throw e;
                h2 = DriverManager.getConnection(h2Url, user, password);
            }
            return StandInSession.open(h2, engine);
        }
    }

    /** Creates the user as an H2 admin unless it exists; tells whether it was created. */
    private static boolean createUser(String h2Url, String user, String password) throws SQLException
    {
        String h2User = user.toUpperCase();
        try (Connection admin = DriverManager.getConnection(h2Url, ADMIN, ADMIN_PASSWORD))
        {
            try (PreparedStatement ps = admin.prepareStatement(
                     "SELECT COUNT(*) FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = ?"))
            {
                ps.setString(1, h2User);
                try (ResultSet rs = ps.executeQuery())
                {
                    rs.next();
                    if (rs.getInt(1) > 0)
                        return false;
                }
            }
            try (PreparedStatement ps = admin.prepareStatement(
                     "CREATE USER \"" + h2User.replace("\"", "\"\"") + "\" PASSWORD ? ADMIN"))
            {
                ps.setString(1, password);
                ps.execute();
            }
            return true;
        }
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    /**
     * This stub reports a fixed version 1.0. The real driver reports its own release numbers.
     */
    public int getMajorVersion()
    {
        return 1;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    /**
     * This stub reports false. The real driver reports true.
     */
    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
