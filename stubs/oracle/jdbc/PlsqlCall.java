/*
 * Stand-in for a PL/SQL call sent with prepareCall: "begin ...; end;" or "call ...", with its
 * statements separated by ';' or line breaks. Calls of dbms_aw (interp, interpclob, getlog),
 * dbms_output (enable, disable, put, put_line, new_line, get_line) and dbms_lob.getlength are
 * answered here; any other call (a user procedure) runs on H2 as "CALL ...". A "? := f(...)"
 * call puts f's result into that out parameter. The text is only read when the call executes.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.CLOB;

class PlsqlCall implements InvocationHandler
{
    private static final Pattern ASSIGN = Pattern.compile("\\?\\s*:=\\s*(.*)", Pattern.DOTALL);
    private static final Pattern CALL = Pattern.compile("([\\w$#.]+)\\s*(?:\\((.*)\\))?", Pattern.DOTALL);
    private static final Pattern END = Pattern.compile("(?i)\\bend\\s*;?\\s*$");
    private static final Set<String> BUILTINS = new HashSet<>(Arrays.asList(
        "dbms_aw.interp", "dbms_aw.interpclob", "dbms_aw.getlog",
        "dbms_output.enable", "dbms_output.disable", "dbms_output.put", "dbms_output.put_line",
        "dbms_output.new_line", "dbms_output.get_line", "dbms_lob.getlength"));

    final OracleCallableStatement proxy;
    private final StandInSession session;
    private final String sql;
    private final Map<Integer, Object> in = new HashMap<>();
    private final Map<Integer, Object> out = new HashMap<>();
    private boolean closed;
    private boolean wasNull;

    /** Number of the last '?' taken while the statements run. */
    private int param;
    /** Argument values of the builtin being run, and their parameter numbers (null if not '?'). */
    private final List<Object> values = new ArrayList<>();
    private final List<Integer> indexes = new ArrayList<>();

    PlsqlCall(StandInSession session, String sql)
    {
        this.session = session;
        this.sql = sql;
        proxy = (OracleCallableStatement) Proxy.newProxyInstance(PlsqlCall.class.getClassLoader(),
            new Class<?>[] { OracleCallableStatement.class }, this);
    }

    public Object invoke(Object p, Method m, Object[] args) throws Throwable
    {
        String name = m.getName();
        switch (name)
        {
            case "execute":
                run();
                return false;
            case "executeUpdate":
                run();
                return 0;
            case "registerOutParameter":
            case "clearWarnings":
                return null;
            case "setNull":
                in.put((Integer) args[0], null);
                return null;
            case "clearParameters":
                in.clear();
                return null;
            case "close":
                closed = true;
                return null;
            case "isClosed":
                return closed;
            case "getConnection":
                return session.proxy;
            case "getResultSet":
            case "getWarnings":
                return null;
            case "getUpdateCount":
                return -1;
            case "getMoreResults":
                return false;
            case "wasNull":
                return wasNull;
            case "equals":
                return p == args[0];
            case "hashCode":
                return System.identityHashCode(p);
            case "toString":
                return sql;
        }
        if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer)
        {
            in.put((Integer) args[0], args[1]);
            return null;
        }
        if (name.startsWith("get") && args != null && args.length == 1 && args[0] instanceof Integer)
        {
            Object v = out.get(args[0]);
            wasNull = v == null;
            switch (name)
            {
                case "getCLOB":
                    return v == null || v instanceof CLOB ? v : StandInSession.toClob(v.toString());
                case "getString":
                    return v == null ? null : text(v);
                case "getInt":
                    return v == null ? 0 : ((Number) v).intValue();
                case "getLong":
                    return v == null ? 0L : ((Number) v).longValue();
                case "getObject":
                    return v;
            }
        }
        throw new SQLFeatureNotSupportedException("PL/SQL call does not support " + name);
    }

    private void run() throws SQLException
    {
        out.clear();
        param = 0;
        String body = sql.trim();
        if (startsWithWord(body, "call"))
            body = body.substring(4).trim();
        if (startsWithWord(body, "begin"))
            body = END.matcher(body.substring(5)).replaceFirst("");
        for (String stmt : split(body))
            runStatement(stmt);
    }

    private void runStatement(String stmt) throws SQLException
    {
        Integer target = null;
        Matcher a = ASSIGN.matcher(stmt);
        if (a.matches())
        {
            target = ++param;
            stmt = a.group(1).trim();
        }
        Matcher c = CALL.matcher(stmt);
        if (c.matches() && BUILTINS.contains(c.group(1).toLowerCase()))
        {
            parseArgs(c.group(2));
            Object result = builtin(c.group(1).toLowerCase());
            if (target != null)
                out.put(target, result);
        }
        else if (!stmt.equalsIgnoreCase("null"))
            runOnH2(stmt, target);
    }

    private Object builtin(String name) throws SQLException
    {
        List<String> lines = session.outputLines;
        StringBuilder line = session.outputLine;
        switch (name)
        {
            case "dbms_aw.interp":
            case "dbms_aw.interpclob":
                return StandInSession.toClob(session.interp(text(values.get(0))));
            case "dbms_aw.getlog":
                return StandInSession.toClob(session.awLog);
            case "dbms_output.enable":
                session.outputEnabled = true;
                return null;
            case "dbms_output.disable":
                session.outputEnabled = false;
                lines.clear();
                line.setLength(0);
                return null;
            case "dbms_output.put":
            case "dbms_output.put_line":
            case "dbms_output.new_line":
                if (session.outputEnabled)
                {
                    if (!values.isEmpty())
                        line.append(text(values.get(0)));
                    if (!name.equals("dbms_output.put"))
                    {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                }
                return null;
            case "dbms_output.get_line":
                // out: the line, and status 0 (a line was read) or 1 (no more lines)
                out.put(indexes.get(0), lines.isEmpty() ? null : lines.remove(0));
                out.put(indexes.get(1), out.get(indexes.get(0)) == null ? 1 : 0);
                return null;
            default: // dbms_lob.getlength
                return text(values.get(0)).length();
        }
    }

    /** Runs a user procedure or function on H2, binding its '?' in order. */
    private void runOnH2(String stmt, Integer target) throws SQLException
    {
        String call = stmt.indexOf('(') < 0 ? stmt + "()" : stmt;
        try (PreparedStatement ps = session.h2.prepareStatement("CALL " + call))
        {
            int count = 0;
            boolean quoted = false;
            for (char ch : stmt.toCharArray())
            {
                if (ch == '\'')
                    quoted = !quoted;
                else if (ch == '?' && !quoted)
                {
                    Object v = in.get(++param);
                    ps.setObject(++count, v instanceof CLOB ? text(v) : v);
                }
            }
            if (target == null)
                ps.execute();
            else
                try (ResultSet rs = ps.executeQuery())
                {
                    if (rs.next())
                        out.put(target, rs.getObject(1));
                }
        }
    }

    /** Reads the comma-separated arguments: '?' takes the next parameter, 'text' is unquoted. */
    private void parseArgs(String argText)
    {
        values.clear();
        indexes.clear();
        if (argText == null || argText.trim().isEmpty())
            return;
        for (String arg : splitAt(argText, ","))
        {
            arg = arg.trim();
            if (arg.equals("?"))
            {
                indexes.add(++param);
                values.add(in.get(param));
            }
            else
            {
                indexes.add(null);
                values.add(arg.startsWith("'") && arg.endsWith("'") && arg.length() > 1
                    ? arg.substring(1, arg.length() - 1).replace("''", "'") : arg);
            }
        }
    }

    private static String text(Object v) throws SQLException
    {
        return v == null ? "" : v instanceof CLOB ? StandInSession.toText((CLOB) v) : v.toString();
    }

    private static boolean startsWithWord(String s, String word)
    {
        return s.regionMatches(true, 0, word, 0, word.length())
            && (s.length() == word.length() || !Character.isJavaIdentifierPart(s.charAt(word.length())));
    }

    /** The non-blank statements of a body, separated by ';' or line breaks. */
    private static List<String> split(String body)
    {
        List<String> stmts = new ArrayList<>();
        for (String s : splitAt(body, ";\n"))
            if (!s.trim().isEmpty())
                stmts.add(s.trim());
        return stmts;
    }

    /** Splits at any of the separators found outside quotes and parentheses. */
    private static List<String> splitAt(String s, String separators)
    {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
            if (ch == '\'')
                quoted = !quoted;
            else if (!quoted && ch == '(')
                depth++;
            else if (!quoted && ch == ')')
                depth--;
            else if (!quoted && depth == 0 && separators.indexOf(ch) >= 0)
            {
                parts.add(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }
}
