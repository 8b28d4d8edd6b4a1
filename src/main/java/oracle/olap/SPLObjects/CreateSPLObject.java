/*
 * Factory step that takes a type and a name and returns the SPLObject it built.
 */
package oracle.olap.SPLObjects;

/**
 * A link of the factory chain: builds the object for a type, or passes the request on.
 */
public interface CreateSPLObject
{
  public SPLObject createObject( String type, String name );
}
