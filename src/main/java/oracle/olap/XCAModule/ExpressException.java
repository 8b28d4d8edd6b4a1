package oracle.olap.XCAModule;

/**
 * Exception class  for Express Server related errors
 */
public class ExpressException extends Exception
{
    private String errorName;   // error name
    private String errorText;   // Error text


	/**
	 * Constructs an <code>ExpressException</code> with an empty error name and text.
	 * @param eMsg the error; its contents are not used.
	 */
    public ExpressException( Error eMsg)
    {
        // Both name and text end up empty, so toString() gives "Error: " followed by an empty
        // second line.
        this("", "") ;

    }

    public ExpressException( String errorName, String errorText)
    {
        this.errorText = errorText ;
        this.errorName = errorName ;
    }

    /**
     * The result has two lines: "Error: " plus the name, then the text. A null field is printed as
     * "null".
     */
    public String toString()
    {
        return new StringBuffer().append("Error: ").append(errorName).append("\n").append(errorText).toString();
    }


    public String getErrorName()
    {
        return errorName ;
    }

    public String getErrorText()
    {
        return errorText ;
    }

}
