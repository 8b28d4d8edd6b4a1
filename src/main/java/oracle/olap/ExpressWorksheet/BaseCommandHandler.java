package oracle.olap.ExpressWorksheet;

import java.sql.Connection;

/**
 * Implements a default command handler. Just adds itself on top of the handler
 * chain. Subclasses should call <CODE>super()</CODE> in their constructor to add
 * to the list.
 */
public abstract class BaseCommandHandler implements CommandHandler
{
  /**
   * Connection to output area
   */
  private static FrontEnd frontEnd = null;
  /**
   * Pointer to first command handler. This is a dynamic linked list of command
   * handlers, so you can chain as many as you like until one of 'em does the job,
   * or the list ends (in which case the command was not handled)
   */
  private static CommandHandler first = null;
  /**
   * Next item in the chain of command handlers.
   */
  private CommandHandler next = null;

  /**
   * Each new handler is pushed onto the front of the static chain shared by all handlers, so the
   * most recently constructed handler is tried first.
   */
  public BaseCommandHandler()
  {
    // add this to the command list
    next = first;
    first = this;
    WksDebug.println( this, "Installed " + toString() );
  }

  /**
   *
   * @see oracle.olap.ExpressWorksheet.CommandHandler#initialize()
   */
    public void initialize()
    { /* BaseCommandHandler does nothing */
    }


  /**
   * Sets the static frontEnd reference
   * @param f reference to front end.
   */
  protected static void setFrontEnd( FrontEnd f )
  {
    frontEnd = f;
  }


  protected FrontEnd getFrontEnd()
  {
    return frontEnd;
  }

  /**
   * returns a valid connection if one is connected
   */
  protected Connection getConnection()
  {
    // Requires setFrontEnd() to have been called first; until then frontEnd is null.
    return frontEnd.getConnection();
  }


  /**
   * Prints msg to the output area
   * @param msg String to print on a line
   */
  protected void println( String msg )
  {
    getFrontEnd().sendToOutputArea( msg + "\n" );
  }

  /**
   * Returns true if this command handler deals with the specified command.
   * Usually you'd check args.getCommand().equalsIgnoreCase("REXXCMD"). If
   * not, it should return false. If so, then it should perform whatever
   * creative act it intends to perform, and return true.
   */
  public abstract boolean doHandle( CommandString args );


  /**
   * Should be overriden by derivative classes to describe what they do. It is
   * printed when the handler is installed.
   */
  public abstract String toString();



  /**
   * Drops the command dispatcher
   */
  public final static void dispose()
  {
    // Only the head is cleared; handlers constructed later start a new chain.
    first = null;
    Runtime.getRuntime().gc();
  }

  /**
   * Called on each new command, this passes the command down the handler chain,
   * starting with the most recently installed handler. If nobody handles the
   * command, then it will simply be ignored.
   */
  public final static void handle( CommandString args )
  {
    // Starts at the newest handler; at least one handler must have been constructed since the last
    // dispose().
    first.handleCommand( args );
  }

  /**
   * Lets this handler try the command, and passes it on to the next handler
   * in the chain if this one does not handle it.
   */
  public final void handleCommand( CommandString args )
  {
    try
    {
      // The last handler's next is null, so an unhandled command ends in the NullPointerException
      // branch below. A NullPointerException thrown inside doHandle() is caught and logged there
      // as well.
      if( !doHandle( args ) )
      {
        next.handleCommand( args );
      }
    }
    catch( NullPointerException npe )
    {
      WksDebug.println( this, "NullPointerException in BaseCommandHandler.handleCommand()" );
    }
  }

}
