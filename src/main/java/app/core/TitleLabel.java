package app.core;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JLabel;

class TitleLabel {
    MouseListener listener;
    private JLabel label;
    final DragState host;

    public TitleLabel(final DragState host, final String title) {
        this.host = host;
        this.listener = new TitleLabelListener(this);
        TitleLabel.this.label = new JLabel(title, JLabel.CENTER);
        TitleLabel.this.label.setOpaque(true);
        TitleLabel.this.label.setBackground(ImageUtils.getBorderColor(4));
        TitleLabel.this.label.setForeground(Color.WHITE);
        TitleLabel.this.label.setPreferredSize(new Dimension(17, 17));
        TitleLabel.this.label.addMouseListener(this.listener);
    }

    public JLabel getLabel() {
        return TitleLabel.this.label;
    }
}
