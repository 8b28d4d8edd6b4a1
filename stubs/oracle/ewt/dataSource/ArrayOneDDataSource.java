/*
 * Stand-in for the UI toolkit's one-dimensional data source: a fixed number of values kept in an
 * array (used for the column and row headers of a table).
 */
package oracle.ewt.dataSource;

public class ArrayOneDDataSource
{
    private Object[] data;

    public ArrayOneDDataSource(int size)
    {
        data = new Object[size];
    }

    public int getSize()
    {
        return data.length;
    }

    public Object getData(int index)
    {
        return data[index];
    }

    public void setData(int index, Object value)
    {
        data[index] = value;
    }
}
