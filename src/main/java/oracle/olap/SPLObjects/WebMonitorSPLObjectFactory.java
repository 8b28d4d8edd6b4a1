/*
 * Builds the factory chain for a connection by creating each factory in registerFactories. None of
 * them is stored here, so the order of creation alone decides the order of the chain.
 */
package oracle.olap.SPLObjects;

import java.sql.Connection;

/**
 * The chain of all known object types. SPLOtherObjectFactory is registered last, so it is the
 * head: it asks the others first and builds an SPLOtherObject for any type they do not handle.
 */
public class WebMonitorSPLObjectFactory extends SPLObjectFactoryChain
{
  public WebMonitorSPLObjectFactory( Connection c )
  {
    super( c );
  }

  public void registerFactories()
  {
    new SPLProgramObjectFactory();
    new SPLAggmapObjectFactory();
    new SPLModelObjectFactory();
    new SPLFormulaObjectFactory();
    new SPLDimensionObjectFactory();
    new SPLCompositeObjectFactory();
    // Factories for further types are created above this line, so that this one stays the head.
    new SPLOtherObjectFactory();
  }
}
