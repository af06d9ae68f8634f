package app.core;

import java.awt.Color;

/** The program's border and title colours. */
public final class BorderStyles {

    public static final String[] colors = {"#3C3F41"};

    /**
     * Decoded once when the class loads; later changes to colors[0] leave it unchanged.
     */
    public static final Color titleColor = Color.decode(colors[0]);

    private BorderStyles() {
    }
}
