package oracle.olap.SPLObjects;

/**
 * A block of text of an SPL object, such as a program's code or its long description, read from
 * and written to the engine.
 */
public interface MultiLineBlock
{
  public SPLObject getObject();

  public String getTypeString();

  public String getText();

  public void setText( String text );

  public void setText( String text, boolean waitForCompletion );
}
