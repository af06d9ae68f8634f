/*
 * Checks the layout managers by building real Swing panels from fixed-size children and comparing
 * the resulting preferred sizes and child bounds with hand-computed rectangles. Each test makes
 * its children with child, adds them to a panel through parent, then calls doLayout directly after
 * setSize, so no window or event thread is needed.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

import pwl.ThreeColumnLayout;

class LayoutsTest {

    /**
     * Sets both preferred and minimum size to the same value, so a layout reading either one gets
     * identical numbers.
     */
    private static JPanel child(int w, int h) {
        JPanel p = new JPanel();
        p.setPreferredSize(new Dimension(w, h));
        p.setMinimumSize(new Dimension(w, h));
        return p;
    }

    private static JPanel parent(java.awt.LayoutManager layout, Component... children) {
        JPanel p = new JPanel(layout);
        for (Component c : children) {
            p.add(c);
        }
        return p;
    }

    @Test
    void stackLayoutStacksVisibleChildrenInsideInsets() {
        JPanel a = child(50, 20), hidden = child(300, 40), b = child(70, 30);
        hidden.setVisible(false);
        // The hidden 300x40 child sits between the two visible ones, so the bounds below show it
        // takes no space.
        JPanel p = parent(new StackLayout(), a, hidden, b);
        p.setBorder(new EmptyBorder(3, 4, 5, 6));
        // Width is the widest visible child (70) plus left 4 and right 6 insets; height is 20 + 30
        // plus top 3 and bottom 5.
        assertEquals(new Dimension(70 + 10, 50 + 8), p.getPreferredSize());
        p.setSize(100, 200);
        p.doLayout();
        // Each child spans the inner width 100 - 4 - 6 = 90, and b starts at 3 + 20 = 23, right
        // under a.
        assertEquals(new Rectangle(4, 3, 90, 20), a.getBounds());
        assertEquals(new Rectangle(4, 23, 90, 30), b.getBounds());
        assertEquals(new Rectangle(), hidden.getBounds());
    }

    @Test
    void visibilityLayoutGivesEachVisibleChildTheInnerArea() {
        JPanel a = child(50, 20), hidden = child(300, 40), b = child(70, 10);
        hidden.setVisible(false);
        JPanel p = parent(new VisibilityLayout(true), a, hidden, b);
        p.setBorder(new EmptyBorder(1, 2, 3, 4));
        // Width is the widest visible child 70 plus 2 + 4; height is the tallest visible child 20
        // plus 1 + 3, since the children overlap instead of stacking.
        assertEquals(new Dimension(70 + 6, 20 + 4), p.getPreferredSize());
        p.setSize(100, 60);
        p.doLayout();
        // Both visible children get the whole inner area, 100 - 6 by 60 - 4.
        assertEquals(new Rectangle(2, 1, 94, 56), a.getBounds());
        assertEquals(new Rectangle(2, 1, 94, 56), b.getBounds());
        assertEquals(new Rectangle(), hidden.getBounds());
    }

    @Test
    void threeColumnLayoutGivesSpareWidthToMiddleColumn() {
        JPanel[] c = {child(50, 20), child(100, 20), child(40, 20), child(50, 30), child(100, 20), child(40, 30)};
        JPanel p = parent(new ThreeColumnLayout(2), c);
        Dimension preferred = p.getPreferredSize();
        p.setSize(300, 100);
        p.doLayout();
        assertEquals(new Rectangle(0, 0, 50, 20), c[0].getBounds());
        // The widths 50 and 40 of the outer columns stay fixed, and the middle column takes the
        // rest: 300 - 50 - 40 - 10 - 6 = 194.
        assertEquals(new Rectangle(60, 0, 194, 20), c[1].getBounds());
        assertEquals(new Rectangle(260, 0, 40, 20), c[2].getBounds());
        // Row 1 starts at 20 + 2 = 22, below the 20-high first row plus a 2-pixel gap.
        assertEquals(new Rectangle(0, 22, 50, 30), c[3].getBounds());
        // The 20-high middle cell is centred in the 30-high row: 22 + (30 - 20) / 2 = 27.
        assertEquals(new Rectangle(60, 27, 194, 20), c[4].getBounds());
        assertEquals(new Rectangle(260, 22, 40, 30), c[5].getBounds());
        assertEquals(preferred, p.getLayout().preferredLayoutSize(p));

        JPanel last = child(30, 10);
        p.setLayout(new ThreeColumnLayout(7));
        p.add(last);
        // The seventh child opens a third row, adding its height 10 plus the 2-pixel gap.
        assertEquals(preferred.height + 12, p.getPreferredSize().height);
        p.doLayout();
        // The new row starts at 22 + 30 + 2 = 54 in the first column.
        assertEquals(new Rectangle(0, 54, 50, 10), last.getBounds());
    }

    @Test
    void spanLayoutFollowsRowPattern() {
        JPanel full = child(80, 20), label = child(30, 10), field = child(60, 16);
        JPanel p = parent(new SpanLayout(2, new int[] {SpanLayout.ROW_TYPE_1, SpanLayout.ROW_TYPE_2}),
                full, label, field);
        // Width is the wider of the full row (80) and the label row, 30 + 10 + 60 = 100; height is
        // 20 + 2 + 16.
        assertEquals(new Dimension(100, 20 + 2 + 16), p.getPreferredSize());
        p.setSize(120, 50);
        p.doLayout();
        assertEquals(new Rectangle(0, 0, 120, 20), full.getBounds());
        // The 10-high label is centred in the 16-high row starting at 22, giving 22 + 3 = 25.
        assertEquals(new Rectangle(0, 25, 30, 10), label.getBounds());
        // The field starts after label width 30 plus a gap of 10 and stretches to the panel's
        // right edge: 120 - 40 = 80.
        assertEquals(new Rectangle(40, 22, 80, 16), field.getBounds());
        assertEquals(new Dimension(100, 20 + 2 + 16), p.getMinimumSize());

        // a type-2 cell spans columns 1-5, so column 5 (30 wide) is inside its 200
        JPanel spans = parent(new SpanLayout(2, new int[] {SpanLayout.ROW_TYPE_3, SpanLayout.ROW_TYPE_2}),
                child(20, 10), child(40, 10), child(30, 10), child(20, 10), child(200, 10));
        // The total is the first column 20, a 10 gap and the spanning cell's 200, with none of the
        // narrower cells' widths added on top.
        assertEquals(20 + 10 + 200, spans.getPreferredSize().width);
    }
}
