package app.core;

import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table cell renderer for displaying date values in a {@link javax.swing.JTable}.
 * <p>
 * This renderer formats date values using a configurable {@link java.text.DateFormat}
 * and provides consistent alignment and selection behavior for table cells
 * that contain date information.
 * </p>
 * <p>
 * By default, it uses a localized date-time format, but a custom
 * {@code DateFormat} can be specified to control how dates are displayed.
 * </p>
 */
public class DateCellRenderer extends DefaultTableCellRenderer {

    private DateFormat format;

    /**
     * Creates a new {@code DateCellRenderer} using the default date-time format.
     */
    public DateCellRenderer() {
        this(DateFormat.getDateTimeInstance());
    }

    /**
     * Creates a new {@code DateCellRenderer} using the specified date format.
     *
     * @param format the {@link DateFormat} used to format cell values
     */
    public DateCellRenderer(DateFormat format) {
        this.format = format;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * Returns the component used to render a date value in a table cell.
     *
     * @param table    the table being rendered
     * @param value    the cell value to format
     * @param selected whether the cell is selected
     * @param focused  whether the cell has focus
     * @param row      the row index of the cell
     * @param column   the column index of the cell
     *
     * @return the configured renderer component
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        ValueCodec[] columns = AbstractGridModel.getColumns();

        if (columns == null) {
            setFont(null);
        }

        if (columns == null && value != null) {
            setText(format.format(value));
        } else {
            setText("");
        }

        if (selected) {

            setBackground(table.getSelectionBackground());

            if (columns == null) {
                return this;
            }
        }

        setBackground(null);
        return this;
    }
}
