/*
 * Fallback object whose getTypeID and getTypeString both return the type string it was built with,
 * unchanged.
 */
package oracle.olap.SPLObjects;

/**
 * An object of a type no factory of the chain handles; it keeps the type it was asked for and
 * has only the LD block.
 */
public class SPLOtherObject extends SPLObject
{
  public SPLOtherObject( SPLGeneralObjectFactory factory, String name, String type )
  {
    super( factory, name );
    this.type = type;
  }

  public String getTypeID()
  {
    return type;
  }

  public String getTypeString()
  {
    return type;
  }
}
