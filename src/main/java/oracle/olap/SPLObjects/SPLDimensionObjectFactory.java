package oracle.olap.SPLObjects;

/**
 * Encapsulation of a DIMENSION object
 * contains common information that many different
 * types may share
 */

public class SPLDimensionObjectFactory extends SPLGeneralObjectFactory
{

  /**
   * super() makes this factory the new head of the chain.
   */
  public SPLDimensionObjectFactory()
  {
    super();
  }

  public String getType()
  {
    String type = "DIMENSION";
    return type;
  }

  public String getTypeString()
  {
    String type = "Dimension";
    return type;
  }

  protected SPLObject doCreate(String name)
  {
    SPLObject successor = new ThisObject( this, name );
    return successor;
  }


  protected class ThisObject extends SPLObject
  {
    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }

    /**
     * No default block: an empty block name in getBlockByName yields null, and only LD returns a
     * block.
     */
    public String getDefaultBlockID() {
      return null;
    }

    public MultiLineBlock getDefaultBlock() {
      return null;
    }
  }
}
