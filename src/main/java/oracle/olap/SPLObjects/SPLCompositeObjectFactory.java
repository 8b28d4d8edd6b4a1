/*
 * Handles the COMPOSITE type with the dimension object class, so composites have no default block
 * and getBlockByName yields a block only for LD.
 */
package oracle.olap.SPLObjects;

/**
 * Encapsulation of a Composite object
 *
 */

public class SPLCompositeObjectFactory extends SPLDimensionObjectFactory
{

  public String getType()
  {
    return "COMPOSITE";
  }

  public String getTypeString()
  {
    return "Composite";
  }

  protected SPLObject doCreate(String name)
  {
    return new ThisObject( this, name );
  }

  protected class ThisObject extends SPLDimensionObjectFactory.ThisObject
  {
    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }
  }
}
