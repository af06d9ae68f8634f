/*
 * Arranges a container's children in row-major order across three columns, so child i goes to
 * column i % 3 and row i / 3. Each of the three sizing methods first refills the shared
 * columnWidths and rowHeights arrays from the children's preferred or minimum sizes. These arrays
 * are scratch state rebuilt on every call, so no result carries over from an earlier call.
 * layoutContainer then gives the middle column whatever width the parent has beyond the measured
 * total, and centres each child vertically in its row.
 */
package pwl;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;
import java.util.Arrays;

/**
 * Lays out components row by row in three columns; the middle column takes
 * up whatever width the outer columns leave free.
 */
public class ThreeColumnLayout implements LayoutManager, Serializable {

    private static final long serialVersionUID = -2531780832406163833L;
    private static final int COLUMNS = 3;
    /**
     * Widest measured child in each column, indexed 0 to 2.
     */
    private int[] columnWidths;
    /**
     * Tallest measured child in each row; a call reads only its first rows entries.
     */
    private int[] rowHeights;
    /**
     * Space after column 0; rightGap is the space after column 1, and verticalGap is the space
     * after each row.
     */
    private int leftGap = 10;
    private int rightGap = 6;
    private int verticalGap = 2;

    /**
     * componentsCount sizes rowHeights, which is indexed by row, so it must be at least the
     * parent's component count divided by three, rounded up.
     */
    public ThreeColumnLayout(int componentsCount) {
        columnWidths = new int[COLUMNS];
        rowHeights = new int[componentsCount];
    }
    /**
     * Components are not tracked here; every method reads the parent's children by index instead.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }
    @Override
    public void removeLayoutComponent(Component comp) {
    }
    @Override
    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            Arrays.fill(columnWidths, 0);
            Arrays.fill(rowHeights, 0);
            // Rounded up: seven components give three rows, the last holding only the seventh.
            int rows = (parent.getComponentCount() + COLUMNS - 1) / COLUMNS;
            // The inner guard stops at the last child, so in a short final row the later columns
            // take no measurement.
            for (int dx = 0; dx < COLUMNS; dx++) {
                for (int dy = 0; dy < rows && dx + (dy * COLUMNS) < parent.getComponentCount(); dy++) {
                    Component component = parent.getComponent(dx + (dy * COLUMNS));
                    Dimension pref = component.getPreferredSize();
                    if (columnWidths[dx] < pref.width) {
                        columnWidths[dx] = pref.width;
                    }
                    if (rowHeights[dy] < pref.height) {
                        rowHeights[dy] = pref.height;
                    }
                }
            }
            int totalHeight = 0;
            for (int i = 0; i < rows; i++) {
                totalHeight += rowHeights[i];
            }
            // Gaps go only between rows. With zero rows this subtracts one gap, which the extra
            // verticalGap added below cancels.
            totalHeight += verticalGap * (rows - 1);
            // Example: column widths 80, 120 and 60 give 80 + 10 + 120 + 6 + 60 = 276, and the
            // return line then adds leftGap and rightGap once more, giving 292 plus the insets.
            int totalWidth = columnWidths[0] + leftGap + columnWidths[1] + rightGap + columnWidths[2];
            // Example: two rows 20 high give 20 + 20 + 2 = 42, and the trailing verticalGap brings
            // this to 44 before the top and bottom insets.
            return new Dimension(insets.left + insets.right + totalWidth + leftGap + rightGap, insets.top + insets.bottom + totalHeight + verticalGap);
        }
    }
    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // Same measurement as preferredLayoutSize but from each child's minimum size, with the
        // same gaps and insets.
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            Arrays.fill(columnWidths, 0);
            Arrays.fill(rowHeights, 0);
            int rows = (parent.getComponentCount() + COLUMNS - 1) / COLUMNS;
            for (int dx = 0; dx < COLUMNS; dx++) {
                for (int dy = 0; dy < rows && dx + (dy * COLUMNS) < parent.getComponentCount(); dy++) {
                    Component component = parent.getComponent(dx + (dy * COLUMNS));
                    Dimension minimum = component.getMinimumSize();
                    if (columnWidths[dx] < minimum.width) {
                        columnWidths[dx] = minimum.width;
                    }
                    if (rowHeights[dy] < minimum.height) {
                        rowHeights[dy] = minimum.height;
                    }
                }
            }
            int totalHeight = 0;
            for (int i = 0; i < rows; i++) {
                totalHeight += rowHeights[i];
            }
            totalHeight += verticalGap * (rows - 1);
            int totalWidth = columnWidths[0] + leftGap + columnWidths[1] + rightGap + columnWidths[2];
            return new Dimension(insets.left + insets.right + totalWidth + leftGap + rightGap, insets.top + insets.bottom + totalHeight + verticalGap);
        }
    }
    @Override
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            Arrays.fill(columnWidths, 0);
            Arrays.fill(rowHeights, 0);
            int totalComps = parent.getComponentCount();
            int rows = (totalComps + COLUMNS - 1) / COLUMNS;
            for (int dx = 0; dx < COLUMNS; dx++) {
                for (int dy = 0; dy < rows && dx + (dy * COLUMNS) < totalComps; dy++) {
                    Component component = parent.getComponent(dx + (dy * COLUMNS));
                    Dimension pref = component.getPreferredSize();
                    if (columnWidths[dx] < pref.width) {
                        columnWidths[dx] = pref.width;
                    }
                    if (rowHeights[dy] < pref.height) {
                        rowHeights[dy] = pref.height;
                    }
                }
            }
            int totalHeight = 0;
            for (int i = 0; i < rows; i++) {
                totalHeight += rowHeights[i];
            }
            totalHeight += verticalGap * (rows - 1);
            // Example: with a parent 400 wide, zero insets and widths 80, 120 and 60, the sum is
            // 260, so the middle column becomes 120 + 400 - 10 - 6 - 260 = 244. A narrower parent
            // makes the difference negative and shrinks the middle column.
            int preferredWidth = columnWidths[0] + columnWidths[1] + columnWidths[2];
            // the middle column absorbs the remaining width
            columnWidths[1] += parent.getWidth() - insets.left - insets.right - leftGap - rightGap - preferredWidth;
            // Children are placed one column at a time, and startX moves past each column's width
            // plus its trailing gap.
            int startX = insets.left;
            for (int dx = 0; dx < COLUMNS; dx++) {
                int y = insets.top;
                // y advances for every row, even where no child exists, so rows line up across all
                // three columns.
                for (int dy = 0; dy < rows; dy++) {
                    int i = dx + (dy * COLUMNS);
                    if (i < totalComps) {
                        Component component = parent.getComponent(i);
                        Dimension pref = component.getPreferredSize();
                        // Centres the child in its row: a row 24 high and a child 20 high give a
                        // vOffset of 2.
                        int vOffset = (rowHeights[dy] - pref.height) / 2;
                        // Each child is stretched to its column's width but keeps its preferred
                        // height.
                        parent.getComponent(i).setBounds(startX, y + vOffset, columnWidths[dx], pref.height);
                    }
                    y += rowHeights[dy];
                    y += verticalGap;
                }
                startX += columnWidths[dx];
                // No gap is added after column 2, because startX is not read after the last
                // column.
                if (dx == 0) {
                    startX += leftGap;
                }
                if (dx == 1) {
                    startX += rightGap;
                }
            }
        }
    }

    public void addNamedComponent(String string, Component component) {
    }

    public void addComponent(Component component) {
    }

}
