/*
 * Shares two plain 12-point fonts, sans-serif first and dialog second, and derives copies of a
 * font with another style and size.
 */
package app.core;

import java.awt.Font;

/** The program's fonts. */
public final class Fonts {

    public static final Font[] fonts = {new Font(Font.SANS_SERIF, Font.PLAIN, 12), new Font(Font.DIALOG, Font.PLAIN, 12)};

    private Fonts() {
    }

    public static Font derive(Font font, int style, int size) {
        return font.deriveFont(style, (float) size);
    }
}
