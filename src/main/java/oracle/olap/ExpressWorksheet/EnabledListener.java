/*
 * Lets a holder switch something on or off and read back its state.
 */
package oracle.olap.ExpressWorksheet;

/**
 * Something that can be switched on and off.
 */
interface EnabledListener
{
    public void setEnabled(boolean state);

    public boolean getEnabled();
}
