/*
 * One query, isMenuOpened, whose answer reflects only the state at the time of the call.
 */
package oracle.olap.ExpressWorksheet;

/**
 * Tells a menu client whether a menu is open.
 */
interface MenuOpenCheck
{
    public boolean isMenuOpened();
}
