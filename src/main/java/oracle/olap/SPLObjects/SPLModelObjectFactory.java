/*
 * Creates MODEL objects whose default block holds the model's code, stored by a plain MODEL
 * command followed by the retrieve placeholder and read through the SPLUtils.obj expression.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.SPLUtils;

public class SPLModelObjectFactory extends SPLGeneralObjectFactory
{

  protected SPLObject doCreate(String name)
  {
    return new ThisObject( this, name);
  }

  public String getTypeString() {
    return "Model";
  }

  public String getType() {
    return "MODEL";
  }

  protected class ThisObject extends SPLObject
  {
    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }

    public String getDefaultBlockID() {
      // Equals the factory type, so an empty block name or any casing of model selects a fresh
      // Block.
      return getTypeID();
    }

    public MultiLineBlock getDefaultBlock() {
      return new Block();
    }

    private class Block extends CodeMultiLineBlock
    {
      public final String COMMAND = "MODEL";
      public final String OBJOPTION = "MODEL";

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
