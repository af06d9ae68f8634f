package app.core;

import java.awt.Font;
import java.awt.Paint;

/**
 * A piece of text with the font and paint it is drawn with.
 */
public class TextInfo
{
    private final String text;
    private final Font font;
    private final Paint paint;

    /**
     * Values are kept as given, nulls included, and never change afterwards.
     */
    public TextInfo(String text, Font font, Paint paint)
    {
        this.text = text;
        this.font = font;
        this.paint = paint;
    }

    public String getText()
    {
        return text;
    }

    public Font getFont()
    {
        return font;
    }

    public Paint getPaint()
    {
        return paint;
    }
}
