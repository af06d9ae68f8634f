/*
 * Builds a SortableTable over a fresh DataModel with preferred widths of 200 and 350 for columns 0
 * and 1, so the model must supply at least two columns.
 */
package app.core;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class TableFactory {
    private TableFactory() {}

    public static SortableTable create() {
        DataModel model = new DataModel();
        SortableTable table = new SortableTable(model);
        TableColumnModel cols = table.getColumnModel();
        cols.getColumn(0).setPreferredWidth(200);
        cols.getColumn(1).setPreferredWidth(350);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        return table;
    }
}
