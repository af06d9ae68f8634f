package app.core;

/**
 * The two-column model of the table that TableFactory builds. It holds no rows; both columns are
 * sortable.
 */
public class DataModel extends AbstractGridModel
{
    public int getRowCount()
    {
        // Always zero rows; getValueAt answers null for any cell anyway.
        return 0;
    }

    public int getColumnCount()
    {
        return 2;
    }

    public Object getValueAt(int row, int column)
    {
        return null;
    }

    public boolean isSortableColumn(int column)
    {
        return true;
    }
}
