package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a {@link TextLines} block: the pieces of text it is made of.
 */
public class RenderFlags
{
    final List<TextInfo> infos = new ArrayList<TextInfo>();

    /**
     * Returns the last piece of the line.
     */
    public TextInfo getInfo()
    {
        // Throws IndexOutOfBoundsException on an empty line.
        return infos.get(infos.size() - 1);
    }

    /**
     * Takes the given piece out of the line, so that {@link #addInfo(TextInfo)}
     * can put its replacement at the end.
     */
    public void setInfo(TextInfo info)
    {
        // Removes the first equal piece only; nothing happens if the piece is absent.
        infos.remove(info);
    }

    public void addInfo(TextInfo info)
    {
        infos.add(info);
    }
}
