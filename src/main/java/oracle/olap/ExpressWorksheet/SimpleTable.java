/*
 * Shows a JDBC result set in a window titled with the command. The constructor copies each row
 * into a vector of strings and takes the column names from the metadata. initGrid then builds
 * header and cell data sources for a spread table, wrapped in a scroll box that fills the frame.
 * The frame is sized 600 by 400 and disposes itself when closed. An exception thrown before the
 * scroll box is added leaves the frame without a table, and it is not reported.
 */
package oracle.olap.ExpressWorksheet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Vector;

import javax.swing.JFrame;

import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

class SimpleTable extends JFrame
{
    public SimpleTable(ResultSet rs,ResultSetMetaData rsmd,String cmd)
    {
        super(cmd);

        Vector rowData=null;

        Vector columnData = new Vector();
        Vector rowVector= new Vector();
        try
        {
            //get number of coulmns
            int numberOfColumns=rsmd.getColumnCount();

            //get all column names
            for(int i=1; i <= numberOfColumns; i++)
              columnData.add(rsmd.getColumnName(i));

            //extract all rows
            while(rs.next()) {
                // A new vector is needed for each row because rowVector keeps a reference to every
                // one of them. SQL NULL values arrive as null strings from getString.
                rowData = new Vector();
                //adding column to row
                for(int i=1; i <= numberOfColumns; i++)
                  rowData.add(rs.getString(i));

              //adding row in rows vector
              rowVector.add(rowData);
            }

            setSize(600, 400);
            initGrid(columnData ,rowVector);
            getContentPane().add(m_scrollPane, "Center");
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    dispose();
                }
            });
        }
        catch(Exception e)
        { }
    }

    private void initGrid(Vector header,Vector rowVector)
    {
        //the number of rows used to intialize vector with rows
        int numberOfRows = rowVector.size();
        //the number of columns used to intialize vector with columns
        int numberOfCols = header.size();
        Vector row = null;

        m_columnHeaderModel = new ArrayOneDDataSource(numberOfCols);
        m_rowHeaderModel = new ArrayOneDDataSource(numberOfRows);

        for (int i = 0; i < numberOfCols; ++i)
            m_columnHeaderModel.setData(i, (String) header.get(i));

        // Row headers are numbered from zero, so three rows are labelled 0, 1 and 2.
        for (int i = 0; i < numberOfRows; ++i)
            m_rowHeaderModel.setData(i, String.valueOf(i));

        // Cells are indexed column first, then row, which matches the setData(j, i, ...) call in
        // the loop below.
        m_dimHierData = new ArrayTwoDDataSource(numberOfCols,numberOfRows);
        m_table = new SpreadTable(m_dimHierData, m_columnHeaderModel, m_rowHeaderModel);
        m_table.setRowHeaderVisible(true);
        // The first column is given width 40 and every other column width 75.
        m_table.setColumnWidth(0,40);
        for (int i = 1; i < numberOfCols; ++i)
            m_table.setColumnWidth(i,75);
        grid = m_table.getGrid();
        grid.setDrawFocusCellHighlite(true);
        m_scrollPane = new TableScrollBox(m_table);

        // Cells are filled after the table is built, copying each stored row into its
        // column-and-row position.
        for (int i=0;i<numberOfRows;i++)
        {
            row=(Vector) rowVector.get(i);
            int sizeCol=row.size();
            for(int j=0;j<sizeCol;j++)
                m_dimHierData.setData(j,i,row.get(j));
        }
    }

    private Grid grid;
    private SpreadTable m_table = null;
    private TableScrollBox m_scrollPane = null;
    private ArrayOneDDataSource m_columnHeaderModel=null;
    private ArrayOneDDataSource m_rowHeaderModel=null;
    private ArrayTwoDDataSource m_dimHierData;
}
