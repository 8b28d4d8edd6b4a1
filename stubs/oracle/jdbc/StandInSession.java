/*
 * Stand-in for a database session: wraps an H2 connection. Plain SQL goes to H2. Every prepareCall
 * gives a PlsqlCall, which answers the dbms_aw and dbms_output calls itself and passes any other
 * call on to H2. The session keeps the dbms_output buffer and the log of the last dbms_aw call.
 */
package oracle.jdbc;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.sql.CLOB;

class StandInSession implements InvocationHandler
{
    final Connection h2;
    final OlapEngine engine;

    /** Output and error text of the last dbms_aw call, for dbms_aw.getlog. */
    String awLog = "";

    boolean outputEnabled;
    final List<String> outputLines = new ArrayList<>();

    private StandInSession(Connection h2, OlapEngine engine)
    {
        this.h2 = h2;
        this.engine = engine;
    }

    static Connection open(Connection h2, OlapEngine engine)
    {
        return (Connection) Proxy.newProxyInstance(StandInSession.class.getClassLoader(),
            new Class<?>[] { Connection.class }, new StandInSession(h2, engine));
    }

    public Object invoke(Object p, Method m, Object[] args) throws Throwable
    {
        if (m.getName().equals("prepareCall"))
            return new PlsqlCall(this, (String) args[0]).proxy;
        // As at the server's normal logoff, closing commits what the session has not committed.
        if (m.getName().equals("close") && !h2.isClosed())
            h2.commit();
        return wrap(call(h2, m, args));
    }

    /** Runs OLAP DML text through the engine, keeping its output and error text as the log. */
    String interp(String text) throws SQLException
    {
        StringBuilder out = new StringBuilder();
        try
        {
            engine.interp(text, out);
            awLog = out.toString();
        }
        catch (SQLException e)
        {
            awLog = out + "ERROR: " + e.getMessage().substring(e.getMessage().indexOf(": ") + 2) + "\n";
            throw new SQLException(e.getMessage() + "\nORA-06512: at \"SYS.DBMS_AW\", line 1\nORA-06512: at line 1",
                e.getSQLState(), e.getErrorCode());
        }
        // The last line of output ends without a line break.
        if (out.length() > 0 && out.charAt(out.length() - 1) == '\n')
            out.setLength(out.length() - 1);
        return out.toString();
    }

    static CLOB toClob(String text)
    {
        CLOB clob = CLOB.createTemporary(null, true, CLOB.DURATION_SESSION);
        try
        {
            clob.getCharacterOutputStream().write(text);
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        return clob;
    }

    static String toText(CLOB clob) throws SQLException
    {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[1024];
        try (Reader in = clob.getCharacterStream())
        {
            for (int n; (n = in.read(buf)) != -1; )
                sb.append(buf, 0, n);
        }
        catch (IOException e)
        {
            throw new SQLException(e);
        }
        return sb.toString();
    }

    static Object call(Object target, Method m, Object[] args) throws Throwable
    {
        try
        {
            return m.invoke(target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
    }

    /** Wraps H2's statements and result sets so that their NUMBER text reads as plain digits. */
    Object wrap(Object o)
    {
        Class<?> type;
        if (o instanceof ResultSet)
            type = ResultSet.class;
        else if (o instanceof Statement)
            type = Statement.class;
        else
            return o;
        return Proxy.newProxyInstance(StandInSession.class.getClassLoader(), new Class<?>[] { type },
            (p, m, args) -> {
                if (m.getName().equals("getString") && o instanceof ResultSet)
                {
                    // NUMBER columns are H2 DECFLOATs, whose text reads like 1E+1: give plain digits.
                    Object v = call(o, ResultSet.class.getMethod("getObject", m.getParameterTypes()), args);
                    if (v instanceof BigDecimal)
                        return ((BigDecimal) v).stripTrailingZeros().toPlainString();
                }
                return wrap(call(o, m, args));
            });
    }
}
