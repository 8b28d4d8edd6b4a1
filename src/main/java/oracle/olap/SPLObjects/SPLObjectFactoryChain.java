package oracle.olap.SPLObjects;

import java.sql.Connection;

import oracle.olap.XCAModule.ExecuteOnXCAConnection;
import oracle.olap.XCAModule.ExpressException;

/**
 * class to manage access to a collection of all
 * known SPLObjects, built from a chain of factories
 */

public class SPLObjectFactoryChain
{

  private static final String GETOBJTYPE_FUNCTION = "_OXW.GETTYPE" ;
  private static final String GETOBJTYPE_FUNCTION_RESOURCE = "/oes/gettype.dfn";

  /**
   * Static, so every chain instance and every SPLObject share one connection.
   */
  private static Connection connection = null;

  /**
   * constructor
   * copies in a copy of the connection reference if not already set
   */
  public SPLObjectFactoryChain( Connection c )
  {
    // The first connection is kept; later constructors do not replace it until dispose clears it.
    if ( connection == null ) {
    connection = c;
    }

    // Each factory created here becomes the new head, so the last one registered is asked first.
    registerFactories();
  }

  /**
   * disposes resources held by this object
   */
  public void dispose(){
    // Clears both head and connection, so the next constructor installs its own connection.
    SPLGeneralObjectFactory.disposeChain();
    connection = null;
  }

  /**
   * returns the type of an object from its name
   * @param name
   * @return the type, currently always empty
   * @throws ExpressException
   */
  public static String  getTypeByName( String name ) throws ExpressException {
    return "";
  }
	/**
	 * builds and returns an object (if supported) from its name
	 * @param name of a named object
	 * @return supported object or null if not supported
	 */
  public static SPLObject create( String name ) {
    SPLObject obj = null;
    try {
      String type = getTypeByName( name );
      // A null head throws NullPointerException, caught below, and null is returned.
      obj = SPLGeneralObjectFactory.getFirstFactory().createObject( type, name );
    } catch (NullPointerException npE) {
      // chain exhausted meaning object is not supported
    } catch ( Throwable  e ) {
			// do nothing, we were not able to retrieve a type or build an object
		}
    return obj;
  }

  /**
   * accessor to the connection that is held by this chain
   */
  public static ExecuteOnXCAConnection getConnection() {
    // Throws ClassCastException if the stored Connection does not implement
    // ExecuteOnXCAConnection.
    return (ExecuteOnXCAConnection)connection;
  }

  /**
   * called by the constructor
   * override in subclass to implement.
   */
  public void registerFactories() {
  }

  /**
   * prints the registered factories
   */
  protected void listFactories() {
		// Follows successor links from the head until the end of the chain.
		for ( CreateSPLObject i = SPLGeneralObjectFactory.getFirstFactory(); i!= null; i=   ((SPLGeneralObjectFactory)i).successor ) {
			System.err.println( i );
		}

  }
}
