package oracle.olap.ExpressWorksheet;

/**
 * Handles commands of the form <option name> <property>
 * where <property> is either nothing - in which case the current
 * property is displayed or <property> is a valid setting for
 * that property.
 */

public abstract class OptionCommandHandler extends BaseCommandHandler
{
    /////////////////////////////////
    // ABSTRACT METHODS
    /////////////////////////////

    /**
     * Sets the value of the property
     */
    abstract void setValue(String property);

    /**
     * Gets the value of the property
     */
    abstract String getValue();

    /**
     * Returns the option description
     */
    abstract String getOptionDescription();

    /**
     * Returns the option name as used in the command
     */
    abstract String getOptionName();

    //////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////

    public String toString()
    {
        return new StringBuffer()
        .append(getOptionDescription())
        .append(" command handler").toString();
    }

    /**
     * Matches only the exact option name with zero or one argument; more arguments return false.
     */
    public boolean doHandle(CommandString command)
    {
        if (getOptionName().equals(command.getCommand())
            && (command.getArgCount() <= 1) )
        {
            // The value is set before it is read back, so the printed line shows the new setting.
            if (command.getArgCount() == 1)
            {
                setValue(command.getArg(1));
            }

            StringBuffer buffer
                = new StringBuffer(50)
                .append(getOptionDescription()).append(" = ")
                .append(getValue());

            println(buffer.toString());

            return true;
        }
        else
        {
            return false;
        }
    }

}
