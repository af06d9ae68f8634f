package app.core;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;
import javax.swing.table.JTableHeader;

/**
 * Mouse listener of a SortableTable's header: a click on a column's header sorts the model by
 * that column, and a further click on the same column reverses the order.
 */
public class HeaderMouseHandler extends MouseInputAdapter
{
    private AbstractGridModel model;

    /**
     * @param renderer the header's renderer; it reads the sort order from the model, so this
     *                 handler keeps no reference to it
     */
    public HeaderMouseHandler(AbstractGridModel model, HeaderRenderer renderer)
    {
        this.model = model;
    }

    public void setModel(AbstractGridModel model)
    {
        this.model = model;
    }

    public void mouseClicked(MouseEvent e)
    {
        JTableHeader header = (JTableHeader) e.getSource();
        // columnAtPoint gives -1 for a click past the last column, and such clicks are ignored.
        int column = header.columnAtPoint(e.getPoint());
        if (column < 0)
        {
            return;
        }
        // Sorting works on model indices, which differ from view indices once columns are dragged.
        column = header.getTable().convertColumnIndexToModel(column);
        // A new column sorts ascending; the same column flips its current order.
        this.model.sortByColumn(column, column != this.model.getSortedColumn() || !this.model.isAscending());
        // Repaints so the renderer redraws the sort arrow.
        header.repaint();
    }
}
