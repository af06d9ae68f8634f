/*
 * Lays out a container's children in rows over six shared columns. Each row's type is taken
 * cyclically from the pattern and sets how many children the row takes and which columns each one
 * spans. Every sizing or layout call measures children in container order through the record
 * methods, which fill in row heights, single-column widths and the widest cell for each kind of
 * span. computeColumnWidths then widens columns to fit the spans, balances the two halves when the
 * pattern holds a type above 3, and spreads leftover width. layoutContainer turns the widths into
 * x positions and places each child; all these fields are scratch state rewritten by each call.
 */
package app.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * Multi-row horizontal layout manager allowing component column spanning
 * within each row. The cell structure within a row is defined by one of
 * the row types supported by this manager.
 *
 */
public class SpanLayout implements LayoutManager, Serializable {

	private static final long serialVersionUID = 2866692886323930722L;

	/**
	 * Specifies that the row contains one cell spanning 6 columns.
	 */
	public final static int	ROW_TYPE_1		= 1;
	
	/**
	 * Specifies that the row contains two cells spanning 1 and 5 columns,
	 * respectively.
	 */
	public final static int	ROW_TYPE_2		= 2;

	/**
	 * Specifies that the row contains three cells spanning 1, 4 and 1
	 * columns, respectively.
	 */
	public final static int	ROW_TYPE_3		= 3;
	
	/**
	 * Specifies that the row contains four cells spanning 1, 2, 1 and 2
	 * columns, respectively.
	 */
	public final static int	ROW_TYPE_4		= 4;
	
	/**
	 * Specifies that the row contains five cells spanning 1, 2, 1, 1, and
	 * 1 columns, respectively.
	 */
	public final static int	ROW_TYPE_5		= 5;
	
	/**
	 * Specifies that the row contains five cells spanning 1, 1, 1, 1, and
	 * 2 columns, respectively.
	 */
	public final static int	ROW_TYPE_6		= 6;
	
	/**
	 * Specifies that the row contains six cells spanning 1 column each.
	 */
	public final static int	ROW_TYPE_7		= 7;
	
	private int[]			rowPattern;		// row type, per row
	private int				rowGap;			// vertical gap size
	private int[]			columnGaps;		// gaps between adjacent columns
	private int[]			rowHeights;		// height of each row
	private int				totalRowHeight;	// accumulated row heights
	private int[]			columnWidths;	// width of each of the six columns
	// widthA..widthD: widest cells spanning columns 1-2, 4-5, 1-4 and 1-5;
	// availableWidth: widest full-row cell or the container's inner width
	private int				preferredWidth, widthA, widthB, widthC, widthD,
							availableWidth;

	/**
	 * Creates a new SpanLayout with the specified row pattern.
	 * 
	 * @param rows
	 *            the number of rows in the container managed by this layout
	 * @param rowPattern
	 *            an array, indexed by row number, of integer values
	 *            specifying the types of rows in the expected component
	 *            arrangement
	 */
	public SpanLayout(int rows, int[] rowPattern) {
		// The pattern array is stored by reference, so later changes the caller makes to it change
		// the layout. It must be non-empty, since each pass indexes it with row % length.
		this.rowPattern = rowPattern;
		rowGap = 2;
		columnGaps = new int[5];
		// columnGaps[i] is the space after column i. It is 10 pixels after columns 0 and 3, the
		// first column of each half, and 5 elsewhere, including columnGaps[2] between the halves.
		columnGaps[0] = 10;
		columnGaps[1] = 5;
		columnGaps[2] = 5;
		columnGaps[3] = 10;
		columnGaps[4] = 5;
		// The row count is fixed here; every pass walks exactly this many rows, whatever the
		// number of children.
		rowHeights = new int[rows];
		columnWidths = new int[6];
	}

	public void onComponentAdded(Component component) {
		// do nothing
	}

	/**
	 * Cells are matched to children purely by their index in the container, so adding a component
	 * keeps no state here.
	 */
	public void addLayoutComponent(String name, Component component) {
	}

	/**
	 * Turns the widths recorded by a measuring pass into final column widths and preferredWidth.
	 * It must run after every row has been recorded, because each span is checked against the
	 * columns it covers.
	 */
	public void computeColumnWidths() {
		int offset;

		// Each spanning cell is satisfied by widening one column of its span by whatever the other
		// columns and gaps leave short: widthA widens column 1, and widthC, widthD and widthB
		// widen column 4. Column 1 is settled first so the later subtractions use its final width.
		// For example, widthA 150 with column 2 at 40 makes column 1 at least 150 - 5 - 40 = 105.
		// The max leaves a column unchanged when the span already fits.
		columnWidths[1] = Math.max(columnWidths[1], widthA - columnGaps[1]
				- columnWidths[2]);
		// A cell over columns 1-4 counts columns 1 to 3 and their three gaps and leaves the
		// shortfall to column 4.
		columnWidths[4] = Math.max(
			columnWidths[4],
			widthC - columnGaps[1] - columnGaps[2] - columnGaps[3]
				- columnWidths[1] - columnWidths[2] - columnWidths[3]);
		// Same as above for widthD, also subtracting the gap before column 5 and column 5.
		columnWidths[4] = Math.max(
			columnWidths[4],
			widthD - columnGaps[1] - columnGaps[2] - columnGaps[3]
				- columnWidths[1] - columnWidths[2] - columnWidths[3]
				- columnGaps[4] - columnWidths[5]);
		// A cell over columns 4-5 needs column 5 and gap 4 besides column 4. Column 5 is set only
		// by the record methods and is not changed here.
		columnWidths[4] = Math.max(columnWidths[4], widthB - columnGaps[4]
				- columnWidths[5]);
		// left is the left half (columns 0-2) and right is the right half (columns 3-5). Gap 2
		// separates the two halves.
		int left = columnWidths[0] + columnGaps[0] + columnWidths[1]
				+ columnGaps[1] + columnWidths[2];
		int right = columnWidths[3] + columnGaps[3] + columnWidths[4]
				+ columnGaps[4] + columnWidths[5];
		// When any row splits the middle, the two halves are made equal by widening column 4 or
		// column 1. For example, left 120 and right 95 widen column 4 by 25.
		if ((anyRowSplitsMiddle()) && (left > right)) {
			offset = left - right;
			columnWidths[4] += offset;
			right += offset;
		} else if ((anyRowSplitsMiddle()) && (left < right)) {
			offset = right - left;
			columnWidths[1] += offset;
			left += offset;
		}
		// The middle gap, columnGaps[2], joins the halves into the total width of all six columns.
		preferredWidth = left + columnGaps[2] + right;
		// Extra room comes from the container's inner width during layout or from a wider full-row
		// cell, and it is spread so the columns fill it. When the halves are balanced it is split
		// between column 1 and column 4, with the odd pixel going to column 4: an excess of 7 adds
		// 3 and 4, keeping the halves within one pixel. Otherwise column 1 takes it all, since it
		// lies inside the wide cell of row types 2 and 3.
		if (availableWidth > preferredWidth) {
			int excess = availableWidth - preferredWidth;
			if (anyRowSplitsMiddle()) {
				int halfDiff = excess / 2;
				columnWidths[1] += halfDiff;
				columnWidths[4] += excess - halfDiff;
				preferredWidth += excess;
			} else {
				columnWidths[1] += excess;
				preferredWidth += excess;
			}
		}
		if (ValueCodec.getRegistry() == null)
			ResourceStrings.setStrings(new String[5]);
	}

	/**
	 * Places every child in two passes. The first pass records the preferred sizes of all rows and
	 * computeColumnWidths fixes the columns. The second pass walks the same rows and children
	 * again and sets their bounds. Children get the full width of the columns they span and their
	 * own preferred height.
	 */
	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			int y, row, col, rowType;
			Insets insets = parent.getInsets();
			int childCounter = 0, nRows = rowHeights.length;
			// The loop has an empty body; col++ in its update clause zeroes all six widths, which
			// the record methods only ever raise with max.
			for (col = 0; col < columnWidths.length; columnWidths[col++] = 0)
				;
			widthA = widthB = widthC = widthD = 0;
			// Starting from the inner width lets computeColumnWidths stretch the columns to fill
			// the container; recordSingle can still raise it to match a wider full-row cell.
			availableWidth = parent
					.getBounds().width - insets.left - insets.right;
			totalRowHeight = 0;
			// Row types repeat through the pattern: a pattern of {2, 4} over five rows gives types
			// 2, 4, 2, 4, 2. Children are taken in container order across rows, so the container
			// must hold at least as many children as there are cells in all rows, or getComponent
			// throws. A type value matching no case takes no children and records nothing.
			for (row = 0; row < nRows; row++) {
				// accumulate row heights and widths
				rowType = rowPattern[row % rowPattern.length];
				switch (rowType) {
				case ROW_TYPE_1:
					recordSingle(row, parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_2:
					recordPair(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_3:
					recordTriple(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_4:
					recordQuad(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_5:
					recordQuintSplit(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_6:
					recordQuint(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_7:
					recordSext(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				}
			}
			// Must follow the whole first pass and precede the x positions below, which depend on
			// the widened columns.
			computeColumnWidths();
			// now loop rows in pattern, assign components in each group
			childCounter = 0;
			y = insets.top;
			// cx holds the left edge of each column: each edge is the previous one plus that
			// column's width and the gap after it. With insets.left 4 and column 0 at 60, cx[1] is
			// 4 + 60 + 10 = 74.
			int cx[] = new int[] { insets.left, insets.left + columnWidths[0]
					+ columnGaps[0], 0, 0, 0, 0 };
			cx[2] = cx[1] + columnWidths[1] + columnGaps[1];
			cx[3] = cx[2] + columnWidths[2] + columnGaps[2];
			cx[4] = cx[3] + columnWidths[3] + columnGaps[3];
			cx[5] = cx[4] + columnWidths[4] + columnGaps[4];
			// The span widths include the gaps they cover: w2 is columns 1-2, w4 columns 4-5, w3
			// columns 1-4 and wAll columns 1-5.
			int w2 = columnWidths[1] + columnGaps[1] + columnWidths[2];
			int w4 = columnWidths[4] + columnGaps[4] + columnWidths[5];
			int w3 = columnWidths[1] + columnGaps[1] + columnWidths[2]
					+ columnGaps[2] + columnWidths[3] + columnGaps[3]
					+ columnWidths[4];
			int wAll = columnWidths[1] + columnGaps[1] + columnWidths[2]
					+ columnGaps[2] + columnWidths[3] + columnGaps[3]
					+ columnWidths[4] + columnGaps[4] + columnWidths[5];
			// wf also covers column 0 and its gap, so it spans the whole row from cx[0].
			int wf = wAll + columnWidths[0] + columnGaps[0];
			Component child;
			for (row = 0; row < nRows; row++) {
				// now control actual column sizes
				switch (rowPattern[row % rowPattern.length]) {
				case ROW_TYPE_1:
					child = parent.getComponent(childCounter++);
					// A full-row cell is not centred, because recordSingle set the row height to
					// this child's height and the offset would be zero.
					child.setBounds(cx[0], y, wf, child.getPreferredSize().height);
					break;
				case ROW_TYPE_2:
					child = parent.getComponent(childCounter++);
					// Each cell is centred vertically in its row: in a row 24 high, a child of
					// height 18 starts at y + 3. Integer division drops the half pixel when the
					// difference is odd.
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, wAll,
						child.getPreferredSize().height);
					break;
				// Column 0, then columns 1-4 in one cell, then column 5, matching what
				// recordTriple recorded.
				case ROW_TYPE_3:
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, w3,
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[5], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[5],
						child.getPreferredSize().height);
					break;
				// Column 0, columns 1-2, column 3 and columns 4-5; the third cell starts at cx[3],
				// the boundary between the halves.
				case ROW_TYPE_4:
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, w2,
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[3], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[3],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[4], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, w4,
						child.getPreferredSize().height);
					break;
				// Like type 4, but columns 4 and 5 hold separate cells.
				case ROW_TYPE_5:
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, w2,
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[3], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[3],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[4], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[4],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[5], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[5],
						child.getPreferredSize().height);
					break;
				// Columns 0 to 3 hold one cell each, then one cell covers columns 4-5.
				case ROW_TYPE_6:
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[1],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[2], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[2],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[3], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[3],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[4], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, w4,
						child.getPreferredSize().height);
					break;
				// One cell per column, each at its column's width.
				case ROW_TYPE_7:
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[0], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[0],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[1], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[1],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[2], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[2],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[3], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[3],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[4], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[4],
						child.getPreferredSize().height);
					child = parent.getComponent(childCounter++);
					child.setBounds(cx[5], y + (rowHeights[row] - child.getPreferredSize().height)
							/ 2, columnWidths[5],
						child.getPreferredSize().height);
					break;
				}
				// Rows stack down from insets.top with rowGap between them, and y uses the height
				// recorded in the first pass.
				y += rowHeights[row] + rowGap;
			}
		}
	}

	/**
	 * Measures minimum sizes with the same record methods, except that full-row cells bypass
	 * recordSingle. The fields it leaves behind are overwritten by the next call, and
	 * layoutContainer measures again before placing anything.
	 */
	public Dimension minimumLayoutSize(Container parent) {
		int row, col;
		synchronized (parent.getTreeLock()) {
			Insets insets = parent.getInsets();
			int childCounter = 0, nRows = rowHeights.length;
			for (col = 0; col < columnWidths.length; columnWidths[col++] = 0)
				;
			// availableWidth starts at 0 rather than the container width, so only a full-row cell
			// wider than the columns can widen the result.
			widthA = widthB = widthC = widthD = availableWidth = totalRowHeight = 0;
			for (row = 0; row < nRows; row++) {
				// accumulate row heights and widths
				switch (rowPattern[row % rowPattern.length]) {
				case ROW_TYPE_1:
					// Here full-row cells only widen the layout and add their height; they do not go
					// through recordSingle.
					Component component0 = parent.getComponent(childCounter++);
					// rowHeights[row] is left untouched for such rows, since only the total is
					// returned.
					availableWidth =
						Math.max(availableWidth, component0.getMinimumSize().width);
					totalRowHeight += component0.getMinimumSize().height;
					break;
				case ROW_TYPE_2:
					Component component1 = parent.getComponent(childCounter++);
					Component component2 = parent.getComponent(childCounter++);
					recordPair(row, component1.getMinimumSize(), component2.getMinimumSize());
					break;
				case ROW_TYPE_3:
					Component component3 = parent.getComponent(childCounter++);
					Component component4 = parent.getComponent(childCounter++);
					Component component5 = parent.getComponent(childCounter++);
					recordTriple(row, component3.getMinimumSize(), component4.getMinimumSize(),
						component5.getMinimumSize());
					break;
				case ROW_TYPE_4:
					Component component6 = parent.getComponent(childCounter++);
					Component component7 = parent.getComponent(childCounter++);
					Component component8 = parent.getComponent(childCounter++);
					Component component9 = parent.getComponent(childCounter++);
					recordQuad(row, component6.getMinimumSize(), component7.getMinimumSize(),
						component8.getMinimumSize(), component9.getMinimumSize());
					break;
				case ROW_TYPE_5:
					Component component10 = parent.getComponent(childCounter++);
					Component component11 = parent.getComponent(childCounter++);
					Component component12 = parent.getComponent(childCounter++);
					Component component13 = parent.getComponent(childCounter++);
					Component component14 = parent.getComponent(childCounter++);
					recordQuintSplit(row, component10.getMinimumSize(),
						component11.getMinimumSize(), component12.getMinimumSize(),
						component13.getMinimumSize(), component14.getMinimumSize());
					break;
				case ROW_TYPE_6:
					Component component15 = parent.getComponent(childCounter++);
					Component component16 = parent.getComponent(childCounter++);
					Component component17 = parent.getComponent(childCounter++);
					Component component18 = parent.getComponent(childCounter++);
					Component component19 = parent.getComponent(childCounter++);
					recordQuint(row, component15.getMinimumSize(), component16.getMinimumSize(),
						component17.getMinimumSize(), component18.getMinimumSize(),
						component19.getMinimumSize());
					break;
				case ROW_TYPE_7:
					Component component20 = parent.getComponent(childCounter++);
					Component component21 = parent.getComponent(childCounter++);
					Component component22 = parent.getComponent(childCounter++);
					Component component23 = parent.getComponent(childCounter++);
					Component component24 = parent.getComponent(childCounter++);
					Component component25 = parent.getComponent(childCounter++);
					recordSext(row, component20.getMinimumSize(), component21.getMinimumSize(),
						component22.getMinimumSize(), component23.getMinimumSize(),
						component24.getMinimumSize(), component25.getMinimumSize());
					break;
				}
			}
			computeColumnWidths();
			// Height is the row total plus one rowGap between each pair of rows plus the insets.
			// Rows of 20, 24 and 20 with insets of 5 top and bottom give 64 + 2 * 2 + 10 = 78.
			return new Dimension(preferredWidth + insets.left + insets.right,
				totalRowHeight + (nRows - 1) * rowGap + insets.top + insets.bottom);
		}
	}

	/**
	 * Runs the same first pass as layoutContainer, but with availableWidth starting at 0. The
	 * preferred width is therefore the balanced column total, or the widest full-row cell when
	 * that is wider.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		synchronized (parent.getTreeLock()) {
			int row, col, rowType;
			Insets insets = parent.getInsets();
			int childCounter = 0, nRows = rowHeights.length;
			for (col = 0; col < columnWidths.length; columnWidths[col++] = 0)
				;
			widthA = widthB = widthC = widthD = availableWidth =
				totalRowHeight = 0;
			for (row = 0; row < nRows; row++) {
				// accumulate row heights and widths
				rowType = rowPattern[row % rowPattern.length];
				switch (rowType) {
				case ROW_TYPE_1:
					recordSingle(row, parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_2:
					recordPair(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_3:
					recordTriple(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_4:
					recordQuad(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_5:
					recordQuintSplit(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_6:
					recordQuint(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				case ROW_TYPE_7:
					recordSext(row, parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize(),
						parent.getComponent(childCounter++).getPreferredSize());
					break;
				}
			}
			computeColumnWidths();
			// Uses the same formula as minimumLayoutSize, over preferred heights.
			return new Dimension(preferredWidth + insets.left + insets.right,
				totalRowHeight + (nRows - 1) * rowGap + insets.top + insets.bottom);
		}
	}

	/**
	 * Nothing is registered per component, so there is nothing to drop.
	 */
	public void removeLayoutComponent(Component comp) {
	}

	public void onNamedComponentAdded(String name, Component component) {
		// do nothing
	}

	// true if any row type splits the middle columns (type 4 or above)
	private boolean anyRowSplitsMiddle() {
		// Scans pattern entries rather than rows and stops at the first one above ROW_TYPE_3. An
		// entry that no row reaches, when the pattern is longer than the row count, still counts,
		// and an empty pattern gives false. Types 4 to 7 each start a cell at column 3.
		int n = 0, nMax = rowPattern.length;
		while ((n < nMax) && (rowPattern[n] <= ROW_TYPE_3))
			n++;
		return (n < nMax);
	}

	/**
	 * A full-row cell sets its row height and widens availableWidth only. It sizes no column, so
	 * computeColumnWidths treats its extra width as excess to spread. Like every record method it
	 * adds to totalRowHeight, so each must run once per row per pass.
	 */
	protected void recordSingle(int row, Dimension d1) {
		rowHeights[row] = d1.height;
		totalRowHeight += rowHeights[row];
		availableWidth =
			Math.max(availableWidth, d1.width);
	}

	/**
	 * The row height is the tallest cell's; column 0 takes the first width and widthD takes the
	 * cell over columns 1-5.
	 */
	protected void recordPair(int row, Dimension d1, Dimension d2) {
		rowHeights[row] = Math.max(d1.height, d2.height);
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		widthD = Math.max(widthD, d2.width);
	}

	/**
	 * widthC collects the middle cell over columns 1-4, while the outer cells size columns 0 and 5
	 * directly.
	 */
	protected void recordTriple(int row, Dimension d1, Dimension d2, Dimension d3) {
		rowHeights[row] = Math.max(d1.height,
			Math.max(d2.height, d3.height));
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		widthC = Math.max(widthC, d2.width);
		columnWidths[5] = Math.max(columnWidths[5], d3.width);
	}

	/**
	 * The two spans feed widthA (columns 1-2) and widthB (columns 4-5); columns 0 and 3 take their
	 * cells directly.
	 */
	protected void recordQuad(int row, Dimension d1, Dimension d2, Dimension d3, Dimension d4) {
		rowHeights[row] = Math.max(Math.max(d1.height, d2.height),
			Math.max(d3.height, d4.height));
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		widthA = Math.max(widthA, d2.width);
		columnWidths[3] = Math.max(columnWidths[3], d3.width);
		widthB = Math.max(widthB, d4.width);
	}

	/**
	 * Columns 0 to 3 are sized directly, and the last cell, over columns 4-5, goes to widthB.
	 */
	protected void recordQuint(int row, 
			Dimension d1, Dimension d2, Dimension d3, Dimension d4, Dimension d5) {
		rowHeights[row] = Math.max(d1.height,
			Math.max(Math.max(d2.height, d3.height), Math.max(d4.height, d5.height)));
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		columnWidths[1] = Math.max(columnWidths[1], d2.width);
		columnWidths[2] = Math.max(columnWidths[2], d3.width);
		columnWidths[3] = Math.max(columnWidths[3], d4.width);
		widthB = Math.max(widthB, d5.width);
	}

	/**
	 * Every cell maps to one column, so no span is recorded.
	 */
	protected void recordSext(int row, 
			Dimension d1, Dimension d2, Dimension d3, 
			Dimension d4, Dimension d5, Dimension d6) {
		rowHeights[row] = Math.max(Math.max(d1.height, d2.height),
			Math.max(Math.max(d3.height, d4.height),
				Math.max(d5.height, d6.height)));
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		columnWidths[1] = Math.max(columnWidths[1], d2.width);
		columnWidths[2] = Math.max(columnWidths[2], d3.width);
		columnWidths[3] = Math.max(columnWidths[3], d4.width);
		columnWidths[4] = Math.max(columnWidths[4], d5.width);
		columnWidths[5] = Math.max(columnWidths[5], d6.width);
	}

	/**
	 * Only the second cell spans, over columns 1-2 into widthA; the rest size columns 0, 3, 4 and
	 * 5.
	 */
	protected void recordQuintSplit(int row, 
			Dimension d1, Dimension d2, Dimension d3, Dimension d4, Dimension d5) {
		rowHeights[row] = Math.max(d1.height,
			Math.max(Math.max(d2.height, d3.height), Math.max(d4.height, d5.height)));
		totalRowHeight += rowHeights[row];
		columnWidths[0] = Math.max(columnWidths[0], d1.width);
		widthA = Math.max(widthA, d2.width);
		columnWidths[3] = Math.max(columnWidths[3], d3.width);
		columnWidths[4] = Math.max(columnWidths[4], d4.width);
		columnWidths[5] = Math.max(columnWidths[5], d5.width);
	}
}
