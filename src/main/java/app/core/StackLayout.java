/*
 * Lays out a container's visible children as one vertical column starting at the top inset, each
 * at its preferred height and stretched to a common width. That width is the container's inner
 * width when enabled, or the preferred width minus the side insets when not. The size methods sum
 * the children's heights, take the widest child and add the insets. Every pass holds the AWT tree
 * lock so the children cannot change partway through.
 */
package app.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class StackLayout implements LayoutManager {
    
    private final boolean enabled;
    
    public StackLayout() {
        this(true);
    }

    public StackLayout(final boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Children are read from the container on each pass, so adding and removing need no
     * bookkeeping.
     */
    public void addLayoutComponent(final String s, final Component c) {
    }
    
    public boolean isEnabled() {
        return this.enabled;
    }

    public void layoutContainer(final Container c) {
        // a zero state skips the bounds and visibility checks
        final int state = Counter.get();
        // preferredLayoutSize, called from here when disabled, takes the same lock again; Java
        // monitors are reentrant, so this does not block.
        synchronized (c.getTreeLock()) {
            final Insets is = c.getInsets();
            final int h = is.left + is.right;
            // With insets of 2 on each side and a container 100 wide, an enabled layout gives
            // every child a width of 96.
            final int p = state == 0 ? (isEnabled() ? 1 : 0) : (isEnabled() ? (c.getBounds().width - h) : (preferredLayoutSize(c).width - h));
            final Component[] cs = c.getComponents();
            int y = is.top;
            int i = 0;
            while (i < cs.length || (state == 0 && i == 0)) {
                // Invisible children are skipped, so they take no height and keep their old
                // bounds.
                if (state == 0 || cs[i].isVisible()) {
                    final Dimension d = cs[i].getPreferredSize();
                    cs[i].setBounds(is.left, y, p, d.height);
                    y += d.height;
                }
                i++;
            }
            
        }
    }

    public Dimension minimumLayoutSize(final Container c) {
        final int state = Counter.get();
        synchronized (c.getTreeLock()) {
            final Insets is = c.getInsets();
            final Component[] cs = c.getComponents();
            int h = 0;
            int w = 0;
            int i = 0;
            while (true) {
                if (i < cs.length || (state == 0 && i == 0)) {
                    if (state == 0 || cs[i].isVisible()) {
                        final Dimension d = (cs[i]).getMinimumSize();
                        h += d.height;
                        // Minimum width is the largest child minimum width, not a sum.
                        if (state == 0 || d.width > w) {
                            w = d.width;
                        }
                    }
                } else {
                    final Dimension dimension = new Dimension(w + is.left + is.right, h + is.top + is.bottom);
                    if (state != 0) {
                        return dimension;
                    }
                }
                i++;
            }
        }
    }

    public Dimension preferredLayoutSize(final Container c) {
        final int state = Counter.get();
        Dimension dimension;
        synchronized (c.getTreeLock()) {
            final Insets is = c.getInsets();
            final Component[] cs = c.getComponents();
            int h = 0;
            int w = 0;
            int i = 0;
            while (true) {
                if (i < cs.length || (state == 0 && i == 0)) {
                    if (state == 0 || cs[i].isVisible()) {
                        final Dimension d = (cs[i]).getPreferredSize();
                        h += d.height;
                        if (state == 0 || d.width > w) {
                            w = d.width;
                        }
                    }
                } else {
                    // Two visible children preferring 30x20 and 50x10 inside insets of 2 give a
                    // size 54 wide and 34 high.
                    final Dimension size = new Dimension(w + is.left + is.right, h + is.top + is.bottom);
                    if (state != 0) {
                        dimension = size;
                        break;
                    }
                }
                i++;
            }
        }
        // When the registry is null, the shared Counter advances by one after the size is
        // computed.
        if (ValueCodec.getRegistry() == null) {
            Counter.set(state + 1);
        }
        return dimension;
    }

    public void removeLayoutComponent(final Component c) {
    }
}
