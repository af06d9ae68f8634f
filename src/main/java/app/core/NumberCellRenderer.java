/*
 * Renders numeric table cells right-aligned, formatting the value with the default locale's number
 * format only when AbstractGridModel.getColumns() returns null and the value is non-null, and
 * otherwise showing empty text; the selection state picks the background.
 */
package app.core;

import java.awt.Component;
import java.text.Format;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer for numeric cell values.
 */
public class NumberCellRenderer extends DefaultTableCellRenderer
{

	public NumberCellRenderer()
	{
	
		// Set once here, the right alignment applies to every cell this shared renderer paints.
		this.setHorizontalAlignment(SwingConstants.RIGHT);
	}
	

/**
 * {@inheritDoc}
 */

	public Component getTableCellRendererComponent(JTable table, Object
		value, boolean isSelected, boolean hasFocus, int row, int column)
	{ 
	
		this.setFont(null);
		
		ValueCodec[] columns = AbstractGridModel.getColumns();
		
		Format fmt = NumberFormat.getNumberInstance();
		
		if (columns == null && value != null) this.setText(fmt.format(value));
		
		else this.setText("");
		
		if (isSelected) {
			
			this.setBackground(table.getSelectionBackground());
			
			if (columns == null) return this;
		}
		
		this.setBackground(null);
		
		return this;
	}
}
