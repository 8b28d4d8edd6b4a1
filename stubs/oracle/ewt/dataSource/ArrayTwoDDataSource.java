/*
 * Stand-in for the UI toolkit's two-dimensional data source: a fixed grid of values kept in an
 * array, indexed by column, then row.
 */
package oracle.ewt.dataSource;

public class ArrayTwoDDataSource
{
    private Object[][] data;
    private int rowCount;

    public ArrayTwoDDataSource(int columnCount, int rowCount)
    {
        data = new Object[columnCount][rowCount];
        this.rowCount = rowCount;
    }

    public int getColumnCount()
    {
        return data.length;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    public Object getData(int column, int row)
    {
        return data[column][row];
    }

    public void setData(int column, int row, Object value)
    {
        data[column][row] = value;
    }
}
