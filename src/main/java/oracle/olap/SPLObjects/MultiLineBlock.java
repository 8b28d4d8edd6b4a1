/*
 * Ties a text block to its owning object and type string. The two-argument setText lets the caller
 * say whether to wait for completion.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.ExpressException;

/**
 * A block of text of an SPL object, such as a program's code or its long description, read from
 * and written to the engine.
 */
public interface MultiLineBlock
{
  public SPLObject getObject();

  public String getTypeString();

  public String getText();

  public void setText( String text ) throws ExpressException;

  public void setText( String text, boolean waitForCompletion ) throws ExpressException;
}
