package app.core;

import java.awt.Font;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

/**
 * A block of text lines, as built by {@link TextRenderer#layoutLines} and
 * {@link TextRenderer#wrapText}.
 */
public class TextLines
{
    final List<RenderFlags> lines = new ArrayList<RenderFlags>();

    /**
     * Adds a line holding the given text.
     */
    public void add(String text, Font font, Paint paint)
    {
        // Each call starts a new line holding one TextInfo; it never extends the previous line.
        RenderFlags line = new RenderFlags();
        line.addInfo(new TextInfo(text, font, paint));
        lines.add(line);
    }

    /**
     * Returns the last line.
     */
    public RenderFlags getRenderFlags()
    {
        // On an empty block this throws IndexOutOfBoundsException.
        return lines.get(lines.size() - 1);
    }
}
