/*
 * A JTable over an AbstractGridModel. Each column gets a HeaderRenderer, and one
 * HeaderMouseHandler, bound to the model and the first renderer, listens to the header for both
 * clicks and motion. The constructor and setGridModel both sort the model by its first column once
 * setup is done.
 */
package app.core;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class SortableTable extends JTable {

    /**
     * Created once in the constructor and kept for the table's life. setGridModel only rebinds its
     * model.
     */
    private HeaderMouseHandler headerMouseHandler;

    public SortableTable( final AbstractGridModel aModel ) {
        super( aModel );
        final HeaderRenderer hR = new HeaderRenderer( );
        final TableColumnModel TM;
        TM = getColumnModel();
        // Covers only the columns that exist right after super(aModel). Columns added later get no
        // custom renderer.
        for (int i = 0; i < TM.getColumnCount(); i++) {
            TM.getColumn(i).setHeaderRenderer(hR);
        }

        Component tH = getTableHeader( );
        headerMouseHandler = new HeaderMouseHandler( aModel, hR );
        tH.addMouseListener( headerMouseHandler  );
        tH.addMouseMotionListener( headerMouseHandler );
        aModel.sortByColumn( 0, true ); /* erster Spalte sortieren */
    }

    /**
     * Setzen des GridModel und anmelden im HeadermouseHandler
     * @param aModel
     */
    public void setGridModel(AbstractGridModel aModel) {
        super.setModel(aModel);
        // Rebinds the existing header listener instead of adding another, so the header keeps a
        // single handler.
        headerMouseHandler.setModel( aModel );
        // When JTable auto-creates columns, a new model means new columns, so they need renderers
        // again.
        final HeaderRenderer hR = new HeaderRenderer( );
        final TableColumnModel TM;
        TM = getColumnModel();
        for (int i = 0; i < TM.getColumnCount(); i++) {
            TM.getColumn(i).setHeaderRenderer(hR);
        }
        aModel.sortByColumn( 0, true ); /* erster Spalte sortieren */
    }
}
