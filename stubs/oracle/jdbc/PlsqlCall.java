/*
 * Stand-in for a PL/SQL call sent with prepareCall: "begin ...; end;" or "call ...", with its
 * statements separated by ';' or line breaks. Calls of dbms_aw (interp, interpclob, getlog) and
 * dbms_output (enable, put_line, get_line) are answered here, a "? := f(...)" call putting f's
 * result into that out parameter; any other call (a user procedure) runs on H2 as "CALL ...".
 * The text is only read when the call executes.
 */
package oracle.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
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
        "dbms_output.enable", "dbms_output.put_line", "dbms_output.get_line"));

    final OracleCallableStatement proxy;
    private final StandInSession session;
    private final String sql;
    private final Map<Integer, Object> in = new HashMap<>();
    private final Map<Integer, Object> out = new HashMap<>();

    /** Number of the last '?' taken while the statements run. */
    private int param;
    /** Argument values of the builtin being run, and their parameter numbers (null if not '?'). */
    private final List<Object> values = new ArrayList<>();
    private final List<Integer> indexes = new ArrayList<>();

    PlsqlCall(StandInSession session, String sql)
    {
        this.session = session;
        this.sql = sql;
        // Nothing is parsed or checked when the call is prepared; errors in the text only show
        // when execute runs.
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
            case "registerOutParameter":
            case "close":
            case "getResultSet":
                return null;
            case "setInt":
            case "setString":
            case "setCLOB":
                in.put((Integer) args[0], args[1]);
                return null;
            case "getCLOB":
            case "getString":
            case "getInt":
                // out holds a CLOB, a String or an Integer, as the builtin that set it gives
                return out.get(args[0]);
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
        else
            runOnH2(stmt);
    }

    private Object builtin(String name) throws SQLException
    {
        List<String> lines = session.outputLines;
        switch (name)
        {
            case "dbms_aw.interp":
            case "dbms_aw.interpclob":
                return StandInSession.toClob(session.interp(text(values.get(0))));
            case "dbms_aw.getlog":
                return StandInSession.toClob(session.awLog);
            // Any buffer size given is ignored and the buffer has no limit, unlike the server's
            // dbms_output.enable, which bounds it.
            case "dbms_output.enable":
                session.outputEnabled = true;
                return null;
            case "dbms_output.put_line":
                if (session.outputEnabled)
                    lines.add(text(values.get(0)));
                return null;
            default: // dbms_output.get_line
                // out: the line, and status 0 (a line was read) or 1 (no more lines)
                out.put(indexes.get(0), lines.isEmpty() ? null : lines.remove(0));
                out.put(indexes.get(1), out.get(indexes.get(0)) == null ? 1 : 0);
                return null;
        }
    }

    /** Runs a user procedure on H2 (the callers bind no parameters to it). */
    private void runOnH2(String stmt) throws SQLException
    {
        try (Statement st = session.h2.createStatement())
        {
            st.execute("CALL " + (stmt.indexOf('(') < 0 ? stmt + "()" : stmt));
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
                // A '?' that was never set reads as null here, and then as empty text. The driver
                // refuses to execute with a missing IN or OUT parameter.
                values.add(in.get(param));
            }
            else
            {
                indexes.add(null);
                // An argument that is neither '?' nor a quoted literal is passed on as its raw
                // text, unevaluated, where PL/SQL would evaluate it as an expression.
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
        // A line break ends a statement here just as ';' does, unlike PL/SQL, where one statement
        // may run over several lines.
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
