/*
 * Builds expression text for the Express server as plain strings, sending nothing and checking
 * nothing. createFunction joins a function name and its arguments, quotedString wraps a literal in
 * single quotes, and naFill wraps an expression in NAFILL with a quoted or numeric fallback. The
 * obj and dtb helpers are built from these, and formatBoolean and formatInteger put a CONVERT call
 * inside NAFILL.
 */
package oracle.olap.XCAModule;

public class SPLUtils
{
    public static final String TRUE = "TRUE";
    public static final String FALSE = "FALSE";
    public static final String NA = "NA";

    private static String create2ParamFunction(String function, String param1, String param2)
    {
        return createFunction(function, new String[] {
            param1, param2
        });
    }

    public static String obj(String option, String name)
    {
        // For example, obj("ISBY", "units") returns OBJ(ISBY,'units'); only the name is quoted,
        // and the option goes in as given.
        return create2ParamFunction("OBJ", option, quotedString(name));
    }

    public static String obj(String option, String name, String naValue)
    {
        // Wraps the result in NAFILL, so obj(o, "x", "n") yields NAFILL(OBJ(o,'x'),'n'), and the
        // int overload leaves the fill value unquoted.
        return naFill(SPLUtils.obj(option, name), naValue);
    }

    public static String obj(String option, String name, int naValue)
    {
        return naFill(SPLUtils.obj(option, name), naValue);
    }

    public static String dtb(String option, String database)
    {
        return create2ParamFunction("DTB", option, quotedString(database));
    }

    public static String dtb(String option, String database, String naValue)
    {
        return naFill(SPLUtils.dtb(option, database), naValue);
    }

    public static String dtb(String option, String database, int naValue)
    {
        return naFill(SPLUtils.dtb(option, database), naValue);
    }

    private static String _naFill(String expression, String naExpression)
    {
        return new StringBuffer(50).
                append("NAFILL(")
                .append(expression)
                .append(",")
                .append(naExpression)
                .append(")")
                .toString();
    }

    public static String naFill(String expression, String value)
    {
        return _naFill(expression, quotedString(value));
    }

    public static String naFill(String expression, int value)
    {
        return _naFill(expression, Integer.toString(value));
    }

    public static String naFill(String expression)
    {
        // Uses an empty quoted string as the fill, which gives NAFILL(expr,'').
        return naFill(expression, "");
    }

    public static String textFill(String expr, int length)
    {
        return create2ParamFunction("TEXTFILL", expr, Integer.toString(length));
    }

    public static String quotedString(String text)
    {
        // For example, abc becomes 'abc'; a null text throws NullPointerException from
        // text.length().
        return new StringBuffer(text.length() + 2)
                .append('\'')
                .append(text)
                .append('\'')
                .toString();
    }

    public static String createFunction(String function, String param[])
    {
        StringBuffer line = new StringBuffer(50);
        line.append(function);
        // With a null or empty array only the name is returned, with no parentheses, so
        // createFunction("F", null) gives F. Otherwise the first argument opens with '(' and later
        // ones follow commas, and a null argument is written as NA, so {"a", null} gives F(a,NA).
        if(param != null && param.length > 0)
        {
            for(int i = 0; i < param.length; i++)
            {
                line.append(i != 0 ? ',' : '(');
                line.append(param[i] != null ? param[i] : "NA");
            }

            line.append(')');
        }
        return line.toString();
    }

    /**
     * The index is CONVERT(expr,INT) with NA filled as 2, plus 1, so the values 0, 1 and NA select
     * positions 1, 2 and 3 of the FALSE, TRUE, NA list written before it.
     */
    public static String formatBoolean(String expression)
    {
        StringBuffer line = new StringBuffer(50);
        line.append("EXTLINES('")
                .append("FALSE")
                .append("\\n")
                .append("TRUE")
                .append("\\n")
                .append("NA")
                .append("'")
                .append(naFill(create2ParamFunction("CONVERT", expression, "INT"), 2))
                .append("+1");

        line.append(" 1)");
        return line.toString();
    }

    public static String formatInteger(String expr)
    {
        // Yields NAFILL(CONVERT(expr,TEXT 0 NO NO),''), so an NA value comes back as an empty
        // string.
        return new StringBuffer(50).append(naFill(create2ParamFunction("CONVERT", expr, "TEXT 0 NO NO")))
                .toString();
    }

}
