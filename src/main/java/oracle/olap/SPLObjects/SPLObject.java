package oracle.olap.SPLObjects;

import oracle.olap.XCAModule.Command;
import oracle.olap.XCAModule.ExecuteOnXCAConnection;
import oracle.olap.XCAModule.SPLUtils;

public abstract class SPLObject {
  /**
   * default LD block option
   */
  public static final String LD_BLOCK = "LD";

  /**
   * name of this object
   */
  protected String name;
  protected String type;
  protected SPLGeneralObjectFactory factory;
  protected String description;

  /**
   * the constructor for an SPLObject
   * @param factory the factory that created this object
   * @param name the object name
   */
  protected SPLObject(SPLGeneralObjectFactory factory, String name){
    this.factory = factory;
     // Upper-cased once, so getName, CONSIDER and OBJ lookups all use that form; a null name
     // throws NullPointerException.
     this.name = name.toUpperCase();
  }

  protected String getBasicDescription() {
    return "";
  }
  public String getTypeString() {
    return factory.getTypeString();
  }
  
  public String getDescription() {
		// Computed on first call and cached; subclasses supply the text by overriding
		// getBasicDescription.
		if ( description == null ) {
    	description = getBasicDescription() ;
		}
    return description;
  }

  public String getTypeID() {
    return factory.getType();
  }

  public String getName() {
    return name;
  }

  public String toString() {
    return new StringBuffer( 20 )
          .append( getName() )
          .append( ' ' )
          .append( getTypeString() )
          .toString();
  }

  /**
   * returns the connection shared by the factories
   */
  public ExecuteOnXCAConnection getConnection () {
    // Every object shares the one connection held by the factory chain.
    return SPLGeneralObjectFactory.getConnection();
  }

  /**
   * return a command to consider object
   * @return considered command
   */
  public Command getConsiderCommand() {
    // e.g. object "sales" gives "CONSIDER SALES".
    return getConnection().
      createCommand( new StringBuffer()
            .append( "CONSIDER " )
            .append( name )
            .toString() );
  }

  public MultiLineBlock getBlockByName( final String block ) {
    // An empty name or the default block ID, in any case, selects the default block; "LD" the long
    // description; anything else null. A null block throws NullPointerException. Each call builds
    // a new block.
    return block.length() == 0 || block.equalsIgnoreCase( getDefaultBlockID() )
    ? getDefaultBlock()
    : LD_BLOCK.equalsIgnoreCase( block )
    ? new LDBlock()
    : null;
  }

  /*
   * the blockID of the default block this object has
   */
  protected String getDefaultBlockID() {
    return null;
  }

  protected MultiLineBlock getDefaultBlock() {
    return null;
  }

  /**
   * Every object type has an LD block, stored inline with the LD command and read with the LD OBJ
   * option.
   */
  private class LDBlock extends InlineMultiLineBlock {
    public final String LD_COMMAND = "LD";
    public final String LD_OBJOPTION = "LD";

    public LDBlock() {
      super( SPLObject.this );
    }

    public String getTypeString() {
      return "Long Description";
    }
    
    public String getSPLStoreCommandString() {
      return LD_COMMAND;
    }
    
    public String getSPLLoadFunction() {
      return SPLUtils.obj(LD_OBJOPTION, SPLObject.this.getName() );
    }
  }

}
