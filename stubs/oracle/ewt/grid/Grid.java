/*
 * Stand-in for the UI toolkit's grid: the cell area of a spread table, a read-only Swing table.
 */
package oracle.ewt.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class Grid extends JTable
{
    private boolean drawFocusCellHighlite;

    public Grid(TableModel model)
    {
        super(model);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setCellSelectionEnabled(true);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                return super.getTableCellRendererComponent(table, value, isSelected,
                    hasFocus && drawFocusCellHighlite, row, column);
            }
        });
    }

    /**
     * Whether the cell that has the focus is outlined.
     */
    public void setDrawFocusCellHighlite(boolean draw)
    {
        drawFocusCellHighlite = draw;
        repaint();
    }
}
