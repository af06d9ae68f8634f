/*
 * Lays out every child of a container on top of one another, each filling the area inside the
 * insets, and sizes the container to the largest child plus the insets. When skipHidden is set,
 * invisible children are left untouched by layout and ignored when sizing. The no-argument
 * constructor leaves it false, so hidden children are then treated like visible ones. Every layout
 * and sizing operation holds the AWT tree lock while it reads the children.
 */
package app.core;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * A layout manager that respects component visibility.
 */
public final class VisibilityLayout implements LayoutManager {
  private boolean skipHidden;

  /**
   * Creates a new visibility layout.
   */
  public VisibilityLayout() {
  }

  /**
   *
   * @param skipHidden
   *          skip hidden components
   */
  public VisibilityLayout(boolean skipHidden) {
    this.skipHidden = skipHidden;
  }

  /**
   * Children are not tracked here; each layout reads them from the container.
   */
  @Override
  public void addLayoutComponent(String name, Component comp) {
  }

  @Override
  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      Rectangle rect = parent.getBounds();

      // For example, a 200x100 container with insets of 5 on every side gives each child bounds
      // (5, 5, 190, 90).
      int w = rect.width - insets.left - insets.right;
      int h = rect.height - insets.top - insets.bottom;

      Component[] comps = parent.getComponents();
      for (int i = 0; i < comps.length; i++) {

        Component c = comps[i];

        // Skipped children keep whatever bounds they had before.
        if (!c.isVisible() && skipHidden) {
          continue;
        }

        c.setBounds(insets.left, insets.top, w, h);
      }
    }
  }

  @Override
  public Dimension minimumLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      Component[] comps = parent.getComponents();
      int w = 0;
      int h = 0;

      for (int i = 0; i < comps.length; i++) {
        Component c = comps[i];

        if (!c.isVisible() && skipHidden) {
          continue;
        }

        // Width and height maxima are tracked separately, so the result can pair one child's width
        // with another child's height.
        Dimension cd = c.getMinimumSize();
        if (cd.height > h) {
          h = cd.height;
        }
        if (cd.width > w) {
          w = cd.width;
        }
      }

      // With no counted children the result is just the insets, since both maxima stay 0.
      return new Dimension(w + insets.left + insets.right, h + insets.top
          + insets.bottom);
    }
  }

  @Override
  public Dimension preferredLayoutSize(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets insets = parent.getInsets();
      Component[] comps = parent.getComponents();
      int w = 0;
      int h = 0;

      for (int i = 0; i < comps.length; i++) {
        Component c = comps[i];

        if (!c.isVisible() && skipHidden) {
          continue;
        }

        Dimension cd = c.getPreferredSize();
        if (cd.height > h) {
          h = cd.height;
        }
        if (cd.width > w) {
          w = cd.width;
        }
      }

      return new Dimension(w + insets.left + insets.right, h + insets.top
          + insets.bottom);
    }
  }

  @Override
  public void removeLayoutComponent(Component comp) {
  }

}
