/*
 * Stand-in for the OLAP engine behind dbms_aw: the named objects of one database (programs,
 * aggmaps, models, formulas, variables; names case-insensitive) and a small interpreter for the
 * statements the worksheet sends. Statements are separated by ';' or line breaks outside quotes (a
 * text may hold line breaks); '"' starts a comment. Errors are SQLExceptions "ORA-nnnnn: message".
 *
 *   DEFINE name PROGRAM|AGGMAP|MODEL|FORMULA [type] | DEFINE name VARIABLE type
 *   CONSIDER name
 *   PROGRAM | AGGMAP | MODEL      the rest of the text, up to a final END, becomes the
 *                                 considered object's definition
 *   EQ expr                       the considered formula's expression
 *   LD text                       the considered object's long description
 *   &expr                         runs the text that expr gives as one statement
 *   name = expr                   sets a variable
 *   SHOW expr | SHOW RESERVED
 *   DESCRIBE name
 *   CALL name | name              runs a program's statements
 *
 * Expressions: numbers, 'text', + - * / and parentheses, variable and formula names,
 * OBJ(PROGRAM|AGGMAP|MODEL|FORMULA|LD 'name') (the definition or long description, NA when empty;
 * a comma may follow the option) and JOINLINES(expr, ...) (the values joined by line breaks).
 */
package oracle.jdbc;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OlapEngine
{
    private static final List<String> RESERVED = Arrays.asList("DEFINE", "CONSIDER", "PROGRAM", "AGGMAP",
        "MODEL", "FORMULA", "VARIABLE", "EQ", "LD", "SHOW", "RESERVED", "DESCRIBE", "CALL", "END", "OBJ",
        "JOINLINES", "NA", "INTEGER", "SHORTINTEGER", "LONGINTEGER", "DECIMAL", "SHORTDECIMAL", "NUMBER",
        "TEXT", "ID");
    private static final List<String> KINDS = Arrays.asList("PROGRAM", "AGGMAP", "MODEL", "FORMULA", "VARIABLE");
    private static final List<String> DATATYPES = RESERVED.subList(RESERVED.indexOf("INTEGER"), RESERVED.size());

    private static final Pattern STATEMENT = Pattern.compile("([A-Za-z_][\\w.$#]*)(.*)", Pattern.DOTALL);
    private static final Pattern FINAL_END = Pattern.compile("(?is)(.*?)[;\\s]*\\bend");

    /**
     * A variable here holds a single value. A real OLAP variable can be dimensioned and then holds
     * one value per cell.
     */
    private static class Obj
    {
        String name;
        String kind;
        String datatype;
        /** Program, aggmap or model text, or a formula's expression. */
        String definition = "";
        /** Long description. */
        String ld = "";
        /** A variable's value: Double, String or null (NA). */
        Object value;
    }

    private final Map<String, Obj> objects = new LinkedHashMap<>();
    private Obj considered;

    /** Runs the text, appending its output to out. */
    synchronized void interp(String text, StringBuilder out) throws SQLException
    {
        run(text, out);
    }

    private void run(String text, StringBuilder out) throws SQLException
    {
        int pos = 0;
        while (pos < text.length())
        {
            int end = nextSeparator(text, pos);
            String stmt = stripComment(text.substring(pos, end)).trim();
            pos = end + 1;
            if (stmt.equalsIgnoreCase("PROGRAM") || stmt.equalsIgnoreCase("AGGMAP") || stmt.equalsIgnoreCase("MODEL"))
            {
                setDefinition(stmt.toUpperCase(), pos < text.length() ? text.substring(pos) : "");
                return;
            }
            if (stmt.length() != 0)
                statement(stmt, out);
        }
    }

    private void statement(String stmt, StringBuilder out) throws SQLException
    {
        if (stmt.startsWith("&"))
        {
            Object text = eval(stmt.substring(1));
            if (!(text instanceof String))
                throw error(33003, "Syntax error: " + stmt);
            statement(((String) text).trim(), out);
            return;
        }
        Matcher m = STATEMENT.matcher(stmt);
        if (!m.matches())
            throw error(33003, "Syntax error: " + stmt);
        String word = m.group(1).toUpperCase();
        String rest = m.group(2).trim();
        switch (word)
        {
            case "DEFINE":
                define(rest);
                break;
            case "CONSIDER":
                considered = find(rest);
                break;
            case "EQ":
                considered("FORMULA").definition = rest;
                break;
            case "LD":
                considered(null).ld = rest;
                break;
            case "SHOW":
                if (rest.equalsIgnoreCase("RESERVED"))
                    out.append(String.join("\n", RESERVED)).append('\n');
                else
                    out.append(format(eval(rest))).append('\n');
                break;
            case "DESCRIBE":
                describe(find(rest), out);
                break;
            case "CALL":
                call(find(rest), out);
                break;
            default:
                if (rest.startsWith("="))
                    assign(find(word), eval(rest.substring(1)));
                else if (rest.isEmpty() && objects.containsKey(word))
                    call(objects.get(word), out);
                else
                    throw error(33001, word + " is not a command or a defined object.");
        }
    }

    private void define(String rest) throws SQLException
    {
        String[] w = rest.toUpperCase().split("\\s+");
        if (w.length < 2 || !w[0].matches("[A-Z_][\\w.$#]*"))
            throw error(33003, "Syntax error: DEFINE " + rest);
        if (RESERVED.contains(w[0]))
            throw error(33009, w[0] + " is a reserved word.");
        if (objects.containsKey(w[0]))
            throw error(33004, w[0] + " already exists.");
        if (!KINDS.contains(w[1]))
            throw error(33007, "Unknown object type " + w[1] + ".");
        if (w.length > 2 ? !DATATYPES.contains(w[2]) : w[1].equals("VARIABLE"))
            throw error(33007, "Unknown data type " + (w.length > 2 ? w[2] : "") + ".");
        Obj o = new Obj();
        o.name = w[0];
        o.kind = w[1];
        // Words after the data type are dropped silently in this stub, so "DEFINE X VARIABLE
        // NUMBER <TIME>" makes an undimensioned X. The real engine would dimension the variable by
        // a list like that.
        o.datatype = w.length > 2 ? w[2] : null;
        objects.put(o.name, o);
        considered = o;
    }

    /** Takes the text after PROGRAM, AGGMAP or MODEL, up to a final END, as the definition. */
    private void setDefinition(String kind, String rest) throws SQLException
    {
        Obj o = considered(kind);
        String def = rest.replaceFirst("[;\\s]+$", "");
        Matcher m = FINAL_END.matcher(def);
        if (m.matches())
            def = m.group(1);
        String lead = def.substring(0, def.length() - def.stripLeading().length());
        def = lead.indexOf('\n') >= 0 ? def.substring(lead.lastIndexOf('\n') + 1) : def.stripLeading();
        o.definition = def.stripTrailing();
    }

    private void call(Obj program, StringBuilder out) throws SQLException
    {
        if (!program.kind.equals("PROGRAM"))
            throw error(33005, program.name + " is not of type PROGRAM.");
        run(program.definition, out);
    }

    private void assign(Obj o, Object value) throws SQLException
    {
        if (!o.kind.equals("VARIABLE"))
            throw error(33005, o.name + " is not of type VARIABLE.");
        o.value = value;
    }

    private static void describe(Obj o, StringBuilder out)
    {
        out.append("DEFINE ").append(o.name).append(' ').append(o.kind);
        if (o.datatype != null)
            out.append(' ').append(o.datatype);
        out.append('\n');
        if (!o.ld.isEmpty())
            out.append("LD ").append(o.ld).append('\n');
        if (o.kind.equals("FORMULA") && !o.definition.isEmpty())
            out.append("EQ ").append(o.definition).append('\n');
        if (o.kind.equals("PROGRAM") || o.kind.equals("AGGMAP") || o.kind.equals("MODEL"))
        {
            out.append(o.kind).append('\n');
            if (!o.definition.isEmpty())
                out.append(o.definition).append('\n');
            out.append("END\n");
        }
    }

    private Obj find(String name) throws SQLException
    {
        Obj o = objects.get(name.trim().toUpperCase());
        if (o == null)
            throw error(33002, "Object " + name.trim().toUpperCase() + " does not exist.");
        return o;
    }

    private Obj considered(String kind) throws SQLException
    {
        if (considered == null)
            throw error(33006, "No object is being considered.");
        if (kind != null && !considered.kind.equals(kind))
            throw error(33005, considered.name + " is not of type " + kind + ".");
        return considered;
    }

    /** A number without needless decimals, text as it is, NA for null. */
    private static String format(Object v)
    {
        if (v == null)
            return "NA";
        if (v instanceof String)
            return (String) v;
        return new BigDecimal((Double) v).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    static SQLException error(int code, String message)
    {
        return new SQLException("ORA-" + code + ": " + message, "72000", code);
    }

    /** Index of the next ';' or line break outside quotes and comments, or the end of the text. */
    private static int nextSeparator(String text, int from)
    {
        boolean quoted = false;
        for (int i = from; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            if (ch == '\'')
                quoted = !quoted;
            else if (ch == '"' && !quoted)
                return text.indexOf('\n', i) < 0 ? text.length() : text.indexOf('\n', i);
            else if ((ch == '\n' || ch == ';') && !quoted)
                return i;
        }
        return text.length();
    }

    private static String stripComment(String stmt)
    {
        boolean quoted = false;
        for (int i = 0; i < stmt.length(); i++)
        {
            if (stmt.charAt(i) == '\'')
                quoted = !quoted;
            else if (stmt.charAt(i) == '"' && !quoted)
                return stmt.substring(0, i);
        }
        return stmt;
    }

    private Object eval(String expr) throws SQLException
    {
        return new Parser(expr).parse();
    }

    /** Recursive descent over one expression. */
    private class Parser
    {
        private final String s;
        private int p;

        Parser(String s)
        {
            this.s = s;
        }

        Object parse() throws SQLException
        {
            Object v = sum();
            if (skip() != 0)
                throw syntax();
            return v;
        }

        private Object sum() throws SQLException
        {
            Object v = product();
            for (char op = skip(); op == '+' || op == '-'; op = skip())
            {
                p++;
                v = arithmetic(v, op, product());
            }
            return v;
        }

        private Object product() throws SQLException
        {
            Object v = factor();
            for (char op = skip(); op == '*' || op == '/'; op = skip())
            {
                p++;
                v = arithmetic(v, op, factor());
            }
            return v;
        }

        private Object factor() throws SQLException
        {
            char c = skip();
            if (c == '-' || c == '+')
            {
                p++;
                return arithmetic(0.0, c, factor());
            }
            if (c == '(')
            {
                p++;
                Object v = sum();
                expect(')');
                return v;
            }
            if (c == '\'')
                return text();
            if (Character.isDigit(c) || c == '.')
            {
                int start = p;
                while (p < s.length() && (Character.isDigit(s.charAt(p)) || s.charAt(p) == '.'))
                    p++;
                try
                {
                    return Double.valueOf(s.substring(start, p));
                }
                catch (NumberFormatException e)
                {
                    throw syntax();
                }
            }
            if (Character.isLetter(c) || c == '_')
            {
                String word = name();
                if (word.equals("OBJ"))
                    return obj();
                if (word.equals("JOINLINES"))
                    return joinlines();
                return value(find(word));
            }
            throw syntax();
        }

        /** OBJ(kind 'name') or OBJ(kind,'name'): the definition text or LD, NA when empty. */
        private Object obj() throws SQLException
        {
            expect('(');
            skip();
            String kind = name();
            if (!kind.equals("LD") && (!KINDS.contains(kind) || kind.equals("VARIABLE")))
                throw error(33007, "OBJ does not know " + kind + ".");
            if (skip() == ',')
                p++;
            skip();
            String objName = text();
            expect(')');
            Obj o = find(objName);
            if (kind.equals("LD"))
                return o.ld.isEmpty() ? null : o.ld;
            return o.kind.equals(kind) && !o.definition.isEmpty() ? o.definition : null;
        }

        /** JOINLINES(expr, ...): the values, as SHOW gives them, joined by line breaks. */
        private Object joinlines() throws SQLException
        {
            expect('(');
            StringBuilder sb = new StringBuilder(format(sum()));
            while (skip() == ',')
            {
                p++;
                sb.append('\n').append(format(sum()));
            }
            expect(')');
            return sb.toString();
        }

        private Object value(Obj o) throws SQLException
        {
            if (o.kind.equals("VARIABLE"))
                return o.value;
            if (o.kind.equals("FORMULA"))
                return o.definition.isEmpty() ? null : eval(o.definition);
            throw error(33005, o.name + " cannot be used in an expression.");
        }

        private Object arithmetic(Object a, char op, Object b) throws SQLException
        {
            if (a instanceof String || b instanceof String)
                throw error(33008, "Text cannot be used in arithmetic.");
            if (a == null || b == null)
                return null;
            double x = (Double) a;
            double y = (Double) b;
            switch (op)
            {
                case '+':
                    return x + y;
                case '-':
                    return x - y;
                case '*':
                    return x * y;
                default:
                    return y == 0 ? null : x / y;
            }
        }

        private String text() throws SQLException
        {
            StringBuilder sb = new StringBuilder();
            for (p++; p < s.length(); p++)
            {
                if (s.charAt(p) == '\'')
                {
                    if (p + 1 < s.length() && s.charAt(p + 1) == '\'')
                        p++;
                    else
                    {
                        p++;
                        return sb.toString();
                    }
                }
                sb.append(s.charAt(p));
            }
            throw syntax();
        }

        private String name() throws SQLException
        {
            int start = p;
            while (p < s.length() && (Character.isLetterOrDigit(s.charAt(p)) || "_.$#".indexOf(s.charAt(p)) >= 0))
                p++;
            if (start == p)
                throw syntax();
            return s.substring(start, p).toUpperCase();
        }

        private void expect(char c) throws SQLException
        {
            if (skip() != c)
                throw syntax();
            p++;
        }

        /** Skips blanks; gives the next character, or 0 at the end. */
        private char skip()
        {
            while (p < s.length() && Character.isWhitespace(s.charAt(p)))
                p++;
            return p < s.length() ? s.charAt(p) : 0;
        }

        private SQLException syntax()
        {
            return error(33003, "Syntax error: " + s.trim());
        }
    }
}
