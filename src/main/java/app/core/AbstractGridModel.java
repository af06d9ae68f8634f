package app.core;

import javax.swing.table.AbstractTableModel;

/**
 * Base table model that tracks the sorted column, where -1 means no column is sorted.
 */
public abstract class AbstractGridModel extends AbstractTableModel
{
    private int     sortedColumn = -1;

    private boolean sortEnabled  = true;

    /**
     * Static, so every model instance shares the same codec array.
     */
    private static ValueCodec[] columns;

    static {
        if (getColumns() != null)
        {
            setColumns(new ValueCodec[2]);
        }
    }

    public int getSortedColumn()
    {
        return this.sortedColumn;
    }

    public boolean isSortEnabled()
    {
        return this.sortEnabled;
    }

    /**
     * No column is sortable unless a subclass overrides this.
     */
    public boolean isSortableColumn(int column)
    {
        return false;
    }

    public void setSortEnabled(boolean sortEnabled)
    {
        this.sortEnabled = sortEnabled;
    }

    public void setSortedColumn(int column, boolean ascending)
    {
        ValueCodec[] codecs = getColumns();
        try
        {
            if (codecs == null && !this.isSortableColumn(column))
            {
                return;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        // The column is stored without a range check, so callers must pass a valid index.
        this.sortedColumn = column;
    }

    public static void setColumns(ValueCodec[] columns)
    {
        AbstractGridModel.columns = columns;
    }

    public static ValueCodec[] getColumns()
    {
        return columns;
    }

    private static FlowException unwrap(FlowException a)
    {
        return a;
    }

}
