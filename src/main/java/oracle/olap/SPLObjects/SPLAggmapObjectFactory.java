/*
 * Registers the AGGMAP type in the factory chain and gives its objects a default block holding the
 * map's code, stored with a plain AGGMAP command and read back through the expression SPLUtils.obj
 * builds from AGGMAP and the object name.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.SPLUtils;

/**
 * AGGMAP object type
 * encapsulation of an AGGMAP object
 *
 */

public class SPLAggmapObjectFactory extends SPLGeneralObjectFactory
{

  protected SPLObject doCreate(String name)
  {
    return new ThisObject( this, name );
  }

  public String getType()
  {
    return "AGGMAP";
  }

  public String getTypeString()
  {
    return "Aggregation Map";
  }
  protected class ThisObject extends SPLObject
  {
    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }

    /**
     * Because this equals the factory type AGGMAP, getBlockByName returns the default block for an
     * empty name or any casing of aggmap.
     */
    protected String getDefaultBlockID() {
      return getTypeID();
    }

    public MultiLineBlock getDefaultBlock() {
      return new Block();
    }

    class Block extends CodeMultiLineBlock
    {
      public final String COMMAND = "AGGMAP";
      public final String OBJOPTION = "AGGMAP";

      public Block(){
        super( ThisObject.this);
      }
      
      protected String getSPLStoreCommandString() {
        return COMMAND;
      }
      
      protected String getSPLLoadFunction() {
        return SPLUtils.obj( OBJOPTION, object.getName() );
      }
    }
  }
}
