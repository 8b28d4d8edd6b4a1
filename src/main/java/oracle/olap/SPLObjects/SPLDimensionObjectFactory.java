/*
 * Creates DIMENSION objects, which have no default block: getBlockByName returns null for an empty
 * name and for every name except LD.
 */
package oracle.olap.SPLObjects;

/**
 * Encapsulation of a DIMENSION object
 * contains common information that many different
 * types may share
 */

public class SPLDimensionObjectFactory extends SPLGeneralObjectFactory
{

  public SPLDimensionObjectFactory()
  {
    // The base constructor makes this factory the head of the chain, linking it to the previous
    // head.
    super();
  }

  public String getType()
  {
    return "DIMENSION";
  }

  public String getTypeString()
  {
    return "Dimension";
  }

  protected SPLObject doCreate(String name)
  {
    return new ThisObject( this, name );
  }


  protected class ThisObject extends SPLObject
  {
    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }

    public String getDefaultBlockID() {
      return null;
    }

    public MultiLineBlock getDefaultBlock() {
      return null;
    }
  }
}
