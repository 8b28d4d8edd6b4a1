/*
 * Creates PROGRAM objects whose default block is the program's code; storing sends PROGRAM, a
 * space and the retrieve placeholder with the text, and loading evaluates the expression
 * SPLUtils.obj builds from PROGRAM and the name.
 */
package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.SPLUtils;

/**
 * encapsulation of a PROGRAM object
 *
 */

public class SPLProgramObjectFactory extends SPLGeneralObjectFactory
{
  protected SPLObject doCreate(String name)
  {
    return new ThisObject( this, name );
  }

  public String getType()
   {
    return "PROGRAM"; 
  }

  public String getTypeString()
  {
    return "Program";
  }

  protected class ThisObject extends SPLObject
  {
    private String description;

    public ThisObject( SPLGeneralObjectFactory factory,
      String name)
    {
      super( factory, name );
    }

    public String getDefaultBlockID()
    {
      // Returns PROGRAM, so getBlockByName treats an empty name or any casing of program as the
      // default block and builds a new Block for it.
      return getTypeID();
    }

    public MultiLineBlock getDefaultBlock()
    {
      return new Block();
    }

    private class Block extends CodeMultiLineBlock
    {
      public final String COMMAND = "PROGRAM";
      public final String OBJOPTION = "PROGRAM";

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
