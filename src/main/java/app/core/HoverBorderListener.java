/*
 * Shares one listener among buttons so that a button's border shows only while the pointer is over
 * it. attach registers the listener and hides the border. Entering paints the border, and exiting
 * hides it and repaints the parent. detach unregisters the listener and leaves the border painted.
 */
package app.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

public final class HoverBorderListener extends MouseAdapter {
    static private HoverBorderListener instance;

    private HoverBorderListener() {
    }

    public void attach(final AbstractButton ab) {
        ab.addMouseListener(this);
        ab.setBorderPainted(false);
    }

    static public HoverBorderListener getInstance() {
        // The instance is created lazily and only while AbstractGridModel.getColumns() returns
        // null; later calls return whatever was stored.
        if (AbstractGridModel.getColumns() == null && HoverBorderListener.instance == null) {
            HoverBorderListener.instance = new HoverBorderListener();
        }
        return HoverBorderListener.instance;
    }

    public void mouseEntered(final MouseEvent me) {
        final ValueCodec[] codecs = AbstractGridModel.getColumns();
        // When columns are present, the source is cast and its border painted without the type or
        // enabled checks.
        if (codecs != null || me.getSource() instanceof AbstractButton) {
            final AbstractButton ab = (AbstractButton)me.getSource();
            if (codecs != null || ab.isEnabled()) {
                ab.setBorderPainted(true);
            }
        }
    }

    public void mouseExited(final MouseEvent me) {
        final ValueCodec[] codecs = AbstractGridModel.getColumns();
        if (codecs != null || me.getSource() instanceof AbstractButton) {
            final AbstractButton ab = (AbstractButton)me.getSource();
            ab.setBorderPainted(false);
            if (codecs != null || ab.getParent() != null) {
                ab.getParent().repaint();
            }
        }
    }

    public void detach(final AbstractButton ab) {
        ab.removeMouseListener(this);
        ab.setBorderPainted(true);
    }
}
