/*
 * Table-model base that keeps sort state per instance and sorts its rows in place: sortByColumn
 * records the column through setSortedColumn, copies every cell out, sorts the copies and writes
 * them back. The ValueCodec array sits in a static field, so every instance shares it.
 */
package app.core;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractGridModel extends AbstractTableModel
{
    /**
     * Stays -1 until setSortedColumn records a column.
     */
    private int     sortedColumn = -1;

    private boolean sortEnabled  = true;

    private boolean ascending    = true;

    private static ValueCodec[] columns;

    static {
        // Allocates a two-slot codec array only when an array is already set.
        if (getColumns() != null)
        {
            setColumns(new ValueCodec[2]);
        }
    }

    public int getSortedColumn()
    {
        return this.sortedColumn;
    }

    public boolean isAscending()
    {
        return this.ascending;
    }

    public boolean isSortEnabled()
    {
        return this.sortEnabled;
    }

    public boolean isSortableColumn(int column)
    {
        // The base accepts no column; a subclass that allows sorting overrides this.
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
            // A column is refused only when no codec array is set and isSortableColumn rejects it;
            // with an array set, any index is recorded.
            if (codecs == null && !this.isSortableColumn(column))
            {
                return;
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        this.sortedColumn = column;
        this.ascending = ascending;
    }

    /**
     * Sorts the rows on a sortable column, reading them through getValueAt and writing them back
     * through setValueAt, which a sortable subclass implements. Nulls sort first when ascending.
     */
    public void sortByColumn(final int column, boolean ascending)
    {
        if (!this.isSortEnabled())
        {
            return;
        }
        this.setSortedColumn(column, ascending);
        // Stops when the column was not recorded; this also passes if sortedColumn already equaled
        // column before the call.
        if (this.getSortedColumn() != column)
        {
            return;
        }
        // Cells are copied first because setValueAt overwrites the model in place, so reading and
        // writing the same rows would mix old and new values.
        Object[][] rows = new Object[this.getRowCount()][this.getColumnCount()];
        for (int r = 0; r < rows.length; r++)
        {
            for (int c = 0; c < rows[r].length; c++)
            {
                rows[r][c] = this.getValueAt(r, c);
            }
        }
        // Values must be mutually Comparable or the sort throws ClassCastException; [3, null, 1]
        // gives [null, 1, 3] ascending and [3, 1, null] descending.
        Comparator<Object[]> order = Comparator.comparing(row -> (Comparable) row[column],
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Arrays.sort(rows, ascending ? order : order.reversed());
        for (int r = 0; r < rows.length; r++)
        {
            for (int c = 0; c < rows[r].length; c++)
            {
                this.setValueAt(rows[r][c], r, c);
            }
        }
        this.fireTableDataChanged();
    }

    public static void setColumns(ValueCodec[] columns)
    {
        AbstractGridModel.columns = columns;
    }

    public static ValueCodec[] getColumns()
    {
        return columns;
    }

    /**
     * Returns its argument unchanged, so the catch blocks rethrow the original exception.
     */
    private static FlowException unwrap(FlowException a)
    {
        return a;
    }

}
