/*
 * Stand-in for the UI toolkit's grid: the cell area of a spread table, a read-only Swing table.
 */
package oracle.ewt.grid;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class Grid extends JTable
{
    public Grid(TableModel model)
    {
        super(model);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
    }

    /**
     * Whether the cell that has the focus is outlined: the callers always want it, and a JTable
     * outlines it anyway.
     */
    public void setDrawFocusCellHighlite(boolean draw)
    {
    }
}
