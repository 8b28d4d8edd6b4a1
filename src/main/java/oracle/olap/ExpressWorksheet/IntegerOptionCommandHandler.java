package oracle.olap.ExpressWorksheet;

/**
  * Option handler for options that require integer values.
  */
public abstract class IntegerOptionCommandHandler extends
  OptionCommandHandler
{

  /**
    * Sets option value
    * @param newValue option value as string
    */
  public void setValue(String newValue)
  {
    // Text that is not a plain integer leaves the value unchanged, null included. For example,
    // "12" sets 12, while " 12" or "1.5" change nothing.
    try
    {
      int value = Integer.parseInt(newValue);
      setIntegerValue(value);
    }
    catch (NumberFormatException nfE)
    {
    }
  }

  public abstract void setIntegerValue(int value);

  /**
    * Gets option value.
    * @return option value as string
    */
  public String getValue()
  {
    return (Integer.toString(getIntegerValue()));
  }

  public abstract int getIntegerValue();

}
