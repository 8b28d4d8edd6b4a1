package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.ExecuteOnXCAConnection;

public abstract class SPLGeneralObjectFactory implements CreateSPLObject {

  private static CreateSPLObject first = null;
  /**
   * Initialised from first before the constructor body runs, so each new factory links to the
   * previous head.
   */
  protected CreateSPLObject successor = first;


  /**
   * @return the start of the chain
   */
  public static CreateSPLObject getFirstFactory () {
    return first;
  }

  public static void disposeChain() {
    // Only clears the head; factories already built keep their successor links.
    first = null;
  }

  public SPLGeneralObjectFactory ()
  {
    // each new factory becomes the head of the chain
    first = this;
  }
  /**
   * returns the connection used by this factory
   * useful for subclass to access the connection
   * without creating it.
   */
  static public ExecuteOnXCAConnection getConnection() {
    return SPLObjectFactoryChain.getConnection();
  }

   // returns the type managed by this factory
  public abstract String getType();
  public abstract String getTypeString();
  
  protected abstract SPLObject doCreate( String name );

  /**
   * Only the type decides; name is ignored here. A null type gives false.
   */
  protected boolean canHandle( String type, String name ) throws NullPointerException {
    return getType().equalsIgnoreCase( type );
  }

  /**
   * The first factory whose type matches builds the object. A null successor at the end throws
   * NullPointerException, caught here, so an unhandled type yields null.
   */
  public SPLObject createObject( String type, String name )
   {
    try {
    return canHandle( type, name )
      ? doCreate( name )
      : successor.createObject( type, name );
    } catch( NullPointerException npE ) {
      return null;
    }
  }
}
