package oracle.olap.ExpressWorksheet;

/**
 * Marks the worksheet's message bundles (WorksheetMsg_en_US); the messages are looked up by their
 * keys through Global.getMessage.
 */
public interface WorksheetMsgID
{
}
