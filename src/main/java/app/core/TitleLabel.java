/*
 * Builds a centered, opaque JLabel with white text for a title. It attaches a TitleLabelListener
 * that is created with this object and so can reach the given DragState.
 */
package app.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

class TitleLabel {
    MouseListener listener;
    private JLabel label;
    final DragState dragState;

    public TitleLabel(final DragState dragState, final String title) {
        this.dragState = dragState;
        this.listener = new TitleLabelListener(this);
        this.label = new JLabel(title, JLabel.CENTER);
        this.label.setOpaque(true);
        this.label.setBackground(ImageUtils.getBorderColor(4));
        this.label.setForeground(Color.WHITE);
        // Requests 17 by 17 pixels; the enclosing layout decides how far that request is honored.
        this.label.setPreferredSize(new Dimension(17, 17));
        this.label.addMouseListener(this.listener);
    }

    public JLabel getLabel() {
        return this.label;
    }
}
