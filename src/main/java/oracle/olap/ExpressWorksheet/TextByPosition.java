/*
 * Looks up text by column and row; ToolTip treats a null result as no text.
 */
package oracle.olap.ExpressWorksheet;

/**
 * Gives the word at a column and row of a text, with its extent (see ToolTip).
 */
public interface TextByPosition
{
    public TextExtent getTextAtPosition(int column, int row);
}
