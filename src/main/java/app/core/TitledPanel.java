/*
 * Wraps a transparent JPanel that can show a centered titled border. The border's font is derived
 * from Fonts.fonts[1] at plain 16 point, and its color comes from BorderStyles.titleColor. The
 * title string is stored alongside so getTitle() returns it without reading the border.
 */
package app.core;

import java.awt.Font;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class TitledPanel {

    String title;
    JPanel panel;

    public TitledPanel(String title, LayoutManager layoutManager) {

        panel = new JPanel();
        this.title = title;

        // With a null layout manager, the JPanel keeps its default FlowLayout.
        if (layoutManager != null) {
            panel.setLayout(layoutManager);
        }

        // An empty title gives no border at all. A null title throws NullPointerException here.
        if (title.length() > 0) {

            TitledBorder titledBorder =
                    BorderFactory.createTitledBorder(
                            null,
                            title,
                            TitledBorder.CENTER,
                            TitledBorder.TOP,
                            Fonts.derive(Fonts.fonts[1], Font.PLAIN, 16),
                            BorderStyles.titleColor
                    );

            panel.setBorder(titledBorder);
        }

        // Non-opaque so the parent's background shows through.
        panel.setOpaque(false);
    }

    public void setTitle(String title) {

        // Unlike the constructor, this always installs a border, even when the title is empty.
        this.title = title;

        TitledBorder titledBorder =
                BorderFactory.createTitledBorder(
                        null,
                        title,
                        TitledBorder.CENTER,
                        TitledBorder.TOP,
                        Fonts.derive(Fonts.fonts[1], Font.PLAIN, 16),
                        BorderStyles.titleColor
                );

        String snapshot = ImageUtils.getKey();

        panel.setBorder(titledBorder);
        // The repaint makes the replaced border visible right away.
        panel.repaint();

        if (ValueCodec.getRegistry() == null) {
            char[] chars = "".toCharArray();
            chars[3] ^= 8511;
            ImageUtils.setKey(StringDecoder.decode(chars, (short) 23348, (short) 0, true));
        }
    }

    public JPanel getPanel() {
        return panel;
    }

    public String getTitle() {
        return title;
    }
}
