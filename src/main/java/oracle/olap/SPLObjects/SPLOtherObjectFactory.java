package oracle.olap.SPLObjects;

/**
 * fallback factory guaranteeing an object
 * for all types of SPLObjects not handled by the chain
 *
 */
public class SPLOtherObjectFactory extends SPLGeneralObjectFactory
{
  public String getType()
  {
    return "NONE";
  }
  public String getTypeString()
  {
    return "NONE";
  }

  private SPLObject doCreate(String name, String type)
  {
    return new SPLOtherObject( this, name, type );
  }

  /**
   * Unused by this factory, since createObject is overridden and never calls it.
   */
  protected SPLObject doCreate(String name)
  {
    return null;
  }

  /**
   * asks the rest of the chain first, then falls back to a generic object
   * @param type
   * @param name
   * @return
   */
  public SPLObject createObject(String type, String name)
  {
    // Asks the rest of the chain first. If the chain ends, throws or finds nothing, a generic
    // SPLOtherObject keeping the given type is built, unless the type is "NONE" in any case, which
    // yields null.
    SPLObject object = null;
    try {
      object = successor.createObject( type, name );
    } catch( NullPointerException npE ) {
    	// exhausted the chain
    	return object == null && !"NONE".equalsIgnoreCase( type ) 
    	? doCreate( name, type )
    	: object;
    } catch ( Throwable e ) {
			// if an error occurs fail over
			return object == null && !"NONE".equalsIgnoreCase( type ) 
    	? doCreate( name, type )
    	: object;
		}

    return object == null && !"NONE".equalsIgnoreCase( type ) 
    	? doCreate( name, type )
    	: object;
    }
}
