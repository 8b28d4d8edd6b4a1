package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.CommandWithResult;
import oracle.olap.XCAModule.TextDataSink;
import oracle.olap.XCAModule.TextDataSource;

/**
 * an abstract class to implement a multiline
 * block that is stored using a normal SPL command
 * followed by the text, without
 * multi line command support (ie. joinlines)
 */
public abstract class CodeMultiLineBlock extends MultiLineBlockImpl
{
  public CodeMultiLineBlock( SPLObject object )
   {
    super( object );
  }

  /**
   * Static, so subclasses cannot override it; the ID a block is found by comes from its object's
   * getDefaultBlockID instead.
   */
  public static String getBlockID()
   {
    return "NONE";
  }

  /*
   * override in subclass to provide the simple command to execute
   * for the command that will store the lines.
   */
  protected abstract String getSPLStoreCommandString ();

  /*
   * builds the store command followed by the retrieve placeholder
   */
  protected Command getStoreCommand( TextDataSource from )
   {
    // The store command is the plain SPL command, a space, then the connection's placeholder for
    // the text, e.g. "PROGRAM " followed by the placeholder.
    String spl =  new StringBuffer()
          .append( getSPLStoreCommandString() )
          .append( " " )
          .append( connection.getRetrievePlaceholder() )
          .toString();

      return connection.createCommand( spl, from );
  }

  abstract String getSPLLoadFunction();

  protected CommandWithResult getLoadCommand()
  {
    // The load expression is sent with no sink; the text is read from the returned command's
    // result.
    return connection.createCommand( getSPLLoadFunction(), (TextDataSink)null );
   }
}
