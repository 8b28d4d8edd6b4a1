/*
 * Declares the one query used to ask whether the database connection is open.
 */
package oracle.olap.ExpressWorksheet;

/**
 * Tells whether the worksheet is connected to the database.
 */
interface CheckConnection
{
    public boolean isConnected();
}
