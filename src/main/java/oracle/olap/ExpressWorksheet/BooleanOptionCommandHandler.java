package oracle.olap.ExpressWorksheet;

/**
 * Subclass of OptionCommandHandler intended to make it easier to
 * deal with Boolean options (on/off, true/false)
 */
public abstract class BooleanOptionCommandHandler
  extends OptionCommandHandler
{
    /**
     * true-false value stuff
     */
    public final String TRUE = "TRUE";
    public final String FALSE = "FALSE";

    /**
     * Override this in your subclass.
     */
    abstract void setBooleanValue( boolean onOff );

    /**
     * Override this in your subclass.
     */
    abstract boolean getBooleanValue();

    /**
     * Sets this object's internal OPTION to the given value; anything other
     * than "true" (ignoring case) means FALSE.
     */
    public void setValue( String on )
    {
        // Boolean.valueOf gives false for null and for anything but "true" in any case, so "yes"
        // or "1" mean false.
        setBooleanValue( Boolean.valueOf( on ).booleanValue() );
    }

    /**
     * Reports this object's internal OPTION state as TRUE or FALSE.
     */
    public String getValue()
    {
        // The value always comes back upper case, so setting "true" reads back as "TRUE".
        return getBooleanValue() ? TRUE : FALSE;
    }

}
