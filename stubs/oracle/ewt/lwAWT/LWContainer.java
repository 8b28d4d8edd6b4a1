/*
 * Stand-in for the lightweight AWT toolkit's container: an LWComponent that lays out its children
 * in a BorderLayout unless given another layout.
 */
package oracle.ewt.lwAWT;

import java.awt.BorderLayout;

public class LWContainer extends LWComponent
{
    public LWContainer()
    {
        super();
        setLayout(new BorderLayout());
    }
}
