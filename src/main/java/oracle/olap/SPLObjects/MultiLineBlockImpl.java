package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.CommandWithResult;
import oracle.olap.XCAModule.ExecuteOnXCAConnection;
import oracle.olap.XCAModule.ExpressException;
import oracle.olap.XCAModule.TextDataSource;

/**
 * holds and manages the content and state
 * of a multi line block for an object
 * a multi line block could either be an
 * LD LONG DESCRIPTION or a special case, such
 * as a formula
 *
 * subclasses define the commands used
 * to load and store the block
 */

public abstract class MultiLineBlockImpl implements MultiLineBlock
{
  protected SPLObject object;
  protected ExecuteOnXCAConnection connection;

  /**
   * creates a multi line block for a spl object
   * @param anSPLObject the object this block encapsulates
   */
  protected MultiLineBlockImpl( SPLObject anSPLObject )
   {
    super();
    object = anSPLObject;
    // The connection is taken once, at construction; a block keeps whatever connection the chain
    // held then.
    connection = anSPLObject.getConnection();
  }

  public SPLObject getObject()
   {
    return object;
  }

  public String getTypeString()
   {
    return getObject().getTypeString();
  }

  public String toString()
   {
    return new StringBuffer(30)
          .append( getObject().getName() )
          .append( ' ' )
          .append( getTypeString() )
          .toString();
  }

  public void setText( String text ) throws ExpressException
   {
    // Defaults to waiting until the write has completed.
    setText( text, true );
  }

  public String getText()
   {
    // Each call reissues the load command; nothing is cached, so the stored value is read every
    // time.
    CommandWithResult cmd = getLoadCommand();
    connection.executeCommand( cmd );
    return cmd.getText();
  }

  public void setText( final String value, boolean waitForCompletion ) throws ExpressException
   {
    // The value is handed over through a TextDataSource that the command reads from.
    Command cmd = getStoreCommand(
      new TextDataSource(){
      public String getText() {
        return value;
      }
    });
    connection.executeCommand( cmd );
    // With waitForCompletion false the call returns once the command is submitted, and no write
    // error is reported.
    if ( waitForCompletion ) {
      try {
        cmd.waitUntilExecutionComplete();
      } catch( ExpressException e )
        {
        System.err.println( "WRITE FAILED." );
        throw e;
      }
    }
  }

  /*
   * subclass has the opportunity to implement this whichever way suits it
   */
  protected abstract Command getStoreCommand( TextDataSource from );

  /**
   * builds the command that returns this command result
   * must always match getStoreCommand to work
   */
  protected abstract CommandWithResult getLoadCommand();
}
