/*
 * Draws each header cell like a table header and marks the sort state of an AbstractGridModel. The
 * renderer reuses one component for every cell and restyles it on each call.
 */
package app.core;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Header renderer of a SortableTable: draws the header cell and marks the column the model is
 * sorted on with the look and feel's sort arrow.
 */
public class HeaderRenderer extends DefaultTableCellRenderer
{
    public HeaderRenderer()
    {
        this.setHorizontalAlignment(SwingConstants.CENTER);
        // Keeps the text to the left of the icon, so the sort arrow shows after the title.
        this.setHorizontalTextPosition(SwingConstants.LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // Passes false for selection and focus, so a header cell never draws as a selected or
        // focused body cell.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        // Reset on every call, because the component is reused for each cell.
        this.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        Icon icon = null;
        if (table != null)
        {
            JTableHeader header = table.getTableHeader();
            if (header != null)
            {
                // Copies the header's font and colours, so the cell matches the header rather than
                // the table body.
                this.setFont(header.getFont());
                this.setForeground(header.getForeground());
                this.setBackground(header.getBackground());
            }
            // Other models get no arrow, because only AbstractGridModel reports a sort column.
            if (table.getModel() instanceof AbstractGridModel)
            {
                AbstractGridModel model = (AbstractGridModel) table.getModel();
                // column is a view index; after the user drags columns around, view column 0 may
                // be model column 1, so it is converted before comparing.
                if (model.getSortedColumn() == table.convertColumnIndexToModel(column))
                {
                    icon = UIManager.getIcon(model.isAscending() ? "Table.ascendingSortIcon"
                            : "Table.descendingSortIcon");
                }
            }
        }
        // Setting null on unsorted columns clears an arrow left over from the cell drawn before.
        this.setIcon(icon);
        return this;
    }
}
