/*
 * Builds store and load commands for blocks written inline through &joinlines; subclasses give
 * only the command keyword and the load expression, and MultiLineBlockImpl runs both on the shared
 * connection.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.CommandWithResult;
import oracle.olap.XCAModule.SPLUtils;
import oracle.olap.XCAModule.TextDataSink;
import oracle.olap.XCAModule.TextDataSource;

/**
 * an abstract class that encapsulates an inline multiline string attribute
 * such as long description LD and formula EQ
 */
public abstract class InlineMultiLineBlock extends MultiLineBlockImpl
{

  public InlineMultiLineBlock( SPLObject object )
   {
    super( object );
  }

  abstract String getSPLStoreCommandString();

  protected Command getStoreCommand( TextDataSource from )
   {
    StringBuffer splStore  = new StringBuffer( 20 );
    // For the keyword EQ the command is &joinlines( followed by the quoted EQ, then the retrieve
    // placeholder with no space before it, then a closing parenthesis; the text comes from the
    // given source.
    splStore.append( "&joinlines(" )
            .append( SPLUtils.quotedString( getSPLStoreCommandString() ) )
            .append( connection.getRetrievePlaceholder() )
            .append( ")" );

    return connection.createCommand( splStore.toString(), from );
  }

  abstract String getSPLLoadFunction();

  protected CommandWithResult getLoadCommand()
  {
    return connection.createCommand(
      getSPLLoadFunction(),
      (TextDataSink)null );
   }
}
