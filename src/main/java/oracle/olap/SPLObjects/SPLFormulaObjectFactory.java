/*
 * Creates FORMULA objects whose default block is the formula text, stored inline through the EQ
 * command and read back with the expression SPLUtils.obj builds from FORMULA and the object name.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.SPLUtils;

/**
 * Encapsulation of a FORMULA object
 *
 */

public class SPLFormulaObjectFactory extends SPLGeneralObjectFactory
{

  public String getType()
  {
    return "FORMULA";
  }

  public String getTypeString()
  {
    return "Formula";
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

    // the default block is the formula itself
    public String getDefaultBlockID() {
      // Returns FORMULA, so getBlockByName with an empty name or any casing of formula yields a
      // new Block each call; LD still gives the long description.
      return getTypeID();
    }

    public MultiLineBlock getDefaultBlock() {
      return new Block();
    }

    private class Block extends InlineMultiLineBlock
    {
      public final String COMMAND = "EQ";
      public final String OBJOPTION = "FORMULA";

      public Block(){
        super( ThisObject.this );
      }

      protected String getSPLStoreCommandString() {
        return COMMAND;
      }

      protected String getSPLLoadFunction() {
        return SPLUtils.obj(OBJOPTION, object.getName() ) ;
      }
    }
  }

}
