/*
 * Stand-in for the UI toolkit's spread table: a Grid of the cells of a two-dimensional data
 * source, with column headers and row headers taken from one-dimensional data sources. A
 * TableScrollBox shows it.
 */
package oracle.ewt.table;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Grid;

public class SpreadTable
{
    private Grid grid;
    private JTable rowHeader;

    public SpreadTable(final ArrayTwoDDataSource data, final ArrayOneDDataSource columnHeader,
                       final ArrayOneDDataSource rowHeaderData)
    {
        grid = new Grid(new AbstractTableModel()
        {
            public int getColumnCount()
            {
                return data.getColumnCount();
            }

            public int getRowCount()
            {
                return data.getRowCount();
            }

            public Object getValueAt(int row, int column)
            {
                return data.getData(column, row);
            }

            public String getColumnName(int column)
            {
                Object name = columnHeader.getData(column);
                return name == null ? "" : name.toString();
            }
        });

        rowHeader = new JTable(new AbstractTableModel()
        {
            public int getColumnCount()
            {
                return 1;
            }

            public int getRowCount()
            {
                return rowHeaderData.getSize();
            }

            public Object getValueAt(int row, int column)
            {
                return rowHeaderData.getData(row);
            }
        });
        // Row headers look like column headers.
        rowHeader.setDefaultRenderer(Object.class, new TableCellRenderer()
        {
            public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
            {
                return grid.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(
                    table, value, false, false, -1, column);
            }
        });
        rowHeader.setFocusable(false);
        rowHeader.setRowSelectionAllowed(false);
        rowHeader.setRowHeight(grid.getRowHeight());
        int width = 30;
        for (int i = 0; i < rowHeaderData.getSize(); i++)
            width = Math.max(width, rowHeader.getFontMetrics(rowHeader.getFont())
                                      .stringWidth(String.valueOf(rowHeaderData.getData(i))) + 12);
        rowHeader.getColumnModel().getColumn(0).setPreferredWidth(width);
        rowHeader.setPreferredScrollableViewportSize(new Dimension(width, 0));
    }

    public Grid getGrid()
    {
        return grid;
    }

    /**
     * The callers always show the row headers, so TableScrollBox always does.
     */
    public void setRowHeaderVisible(boolean visible)
    {
    }

    /**
     * The column of row headers shown to the left of the grid.
     */
    public JTable getRowHeader()
    {
        return rowHeader;
    }

    public void setColumnWidth(int column, int width)
    {
        grid.getColumnModel().getColumn(column).setPreferredWidth(width);
    }
}
