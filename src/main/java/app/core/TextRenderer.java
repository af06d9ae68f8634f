/*
 * Measures, aligns, rotates and draws single strings with Java2D, and splits text into lines
 * either at a separator or by available width. Alignment works through offset pairs:
 * computeMirroredOffset moves the drawing point so the chosen anchor of the text box lands on (x,
 * y), and computeOffset gives the opposite shift; both take their box from getTextBounds.
 * createShape and drawAlignedDual add the two offsets to find a rotation pivot, which
 * createRotatedShape or drawRotatedText then uses. wrapText drives findBreak with a line
 * BreakIterator and a caller-supplied TextMeasurer. The static initializer fills the string table
 * and reads configuration to set legacyMode and debugMode, which drawing and bounds calls consult
 * and the setters can change at any time.
 */
package app.core;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.text.BreakIterator;

/**
 * All members are static and the constructor is private, so the class is used only through its
 * static methods, and the two mode flags are shared by every caller.
 */
public class TextRenderer
{
    /**
     * Assigned once in the static initializer; each debug call below is guarded by isDebugEnabled,
     * so the message strings are built only when debug logging is on.
     */
    protected static final MessageLogger2 logger;
    /**
     * When true, drawRotatedText draws through a TextLayout instead of Graphics2D.drawString; set
     * from configuration at class load and changeable through setLegacyMode.
     */
    private static boolean legacyMode;
    /**
     * When true, getTextBounds takes position and width from FontMetrics.getStringBounds and the
     * height from LineMetrics; otherwise it uses the integer FontMetrics width and height. Set at
     * class load, changeable through setDebugMode.
     */
    private static boolean debugMode;

    /**
     * Encoded entries, filled in order by the static initializer; decryptString reads one by
     * index.
     */
    private static final String[] stringTable = new String[15];
    /**
     * Cache parallel to stringTable; a null slot means that entry has not been decoded yet.
     */
    private static final String[] internedStrings = new String[15];

    static
    {
        // Next free slot of stringTable; it runs on across both blocks, so together they must
        // yield at most 15 entries or the store throws ArrayIndexOutOfBoundsException.
        int stringTableIndex = 0;

        // Unpack the first block of length-prefixed table entries
        char[] packedChars = "\0\0\0\0\0\0\0\0\0\12\0\0\0\0\0\0\0\0\0\0\13\0\0\0\0\0\0\0\0\0\0\0\14\0\0\0\0\0\0\0\0\0\0\0\0\15\0\0\0\0\0\0\0\0\0\0\0\0\0\16\0\0\0\0\0\0\0\0\0\0\0\0\0\0\17\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\20\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".toCharArray();
        packedChars[97] ^= 0xe34;
        String source = StringDecoder.decode(packedChars, (short)17288, 2, false);
        int sourceLength = source.length();
        // The length of the first entry is fixed here; every later entry's length is read from the
        // single character that precedes it in the decoded source.
        char chunkSize = 9;
        // Starts at -1 because each pass increments first, so the first chunk begins at index 0.
        int pos = -1;

        while (true)
        {
            pos++;
            // With chunkSize 9, the first pass copies source[0..9); pos then becomes 9, the
            // character at index 9 gives the next length, and the next pass starts at 10.
            char[] chunk = source.substring(pos, pos + chunkSize).toCharArray();
            int i = 0;

            do
            {
                int key;

                // The XOR key cycles through seven values by position within the entry, restarting
                // at 0 for each entry.
                switch (i % 7)
                {
                    case 0: key = 49; break;
                    case 1: key = 114; break;
                    case 2: key = 76; break;
                    case 3: key = 87; break;
                    case 4: key = 113; break;
                    case 5: key = 62; break;
                    default: key = 108; break;
                }

                // Each character is XORed with a per-block constant combined with the cycling key;
                // the second block uses a different constant in the same place.
                chunk[i] = (char)(chunk[i] ^ (112 ^ key));
                i++;
            }
            while (i < chunk.length);

            // Interning makes each entry share the pooled instance for equal text.
            stringTable[stringTableIndex++] = new String(chunk).intern();

            // Stops once the next read position reaches the end; otherwise the character at pos is
            // the length of the next entry, and the loop's pos++ steps over it.
            if ((pos += chunkSize) >= sourceLength)
                break;

            chunkSize = source.charAt(pos);
        }

        // Unpack the second block of length-prefixed table entries
        packedChars = "\0\0\0\1\0\2\0\0\4\0\0\0\0\5\0\0\0\0\0\6\0\0\0\0\0\0\7\0\0\0\0\0\0\0".toCharArray();
        packedChars[4] ^= 0x529a;
        source = StringDecoder.decode(packedChars, (short)11740, 5, false);
        sourceLength = source.length();
        // Same format as the first block: the first entry's length is fixed at 3 and the rest are
        // length-prefixed, and entries are appended after those of the first block.
        chunkSize = 3;
        pos = -1;

        while (true)
        {
            pos++;
            char[] chunk = source.substring(pos, pos + chunkSize).toCharArray();
            int i = 0;

            do
            {
                int key;

                switch (i % 7)
                {
                    case 0: key = 49; break;
                    case 1: key = 114; break;
                    case 2: key = 76; break;
                    case 3: key = 87; break;
                    case 4: key = 113; break;
                    case 5: key = 62; break;
                    default: key = 108; break;
                }

                // Same per-position cycling key as the first block, combined with a different
                // constant.
                chunk[i] = (char)(chunk[i] ^ (36 ^ key));
                i++;
            }
            while (i < chunk.length);

            stringTable[stringTableIndex++] = new String(chunk).intern();

            if ((pos += chunkSize) >= sourceLength)
                break;

            chunkSize = source.charAt(pos);
        }

        logger = LogHub.getLogger(TextRenderer.class);
        // The feature flag is read once and serves as the fallback for both modes below.
        boolean flag = FeatureFlags.isEnabled();
        // Reads a configuration property whose default is taken from the string table; equals is
        // called on the result, so a null return would fail class loading.
        String configProperty = AppContext.getInstance().getGlobalConfig().getConfigProperty(decryptString(-26458, 2873), decryptString(-26464, 16439));

        // One table value means follow the feature flag, and legacyMode then becomes its inverse;
        // any other value turns legacy mode on only if it equals a second table value.
        if (configProperty.equals(decryptString(-26451, 24948)))
            legacyMode = !flag;
        else
            legacyMode = configProperty.equals(decryptString(-26460, 26225));

        // The default here is the same table value that the test below treats as follow-the-flag,
        // so an unset property makes debugMode equal to the feature flag.
        String debugProperty = AppContext.getInstance().getGlobalConfig().getConfigProperty(decryptString(-26455, 24930), decryptString(-26451, 24948));

        // When following the flag, debugMode takes the flag as it is, unlike legacyMode, which
        // takes its inverse; otherwise only a match with another table value turns it on.
        if (debugProperty.equals(decryptString(-26451, 24948)))
            debugMode = flag;
        else
            debugMode = debugProperty.equals(decryptString(-26450, -20903));
    }

    /**
     * Private, so the class cannot be instantiated and everything is reached statically.
     */
    private TextRenderer()
    {
    }

    /**
     * Builds the outline of the text box as a shape without drawing. The box from getTextBounds
     * sits relative to a baseline origin; it is moved so that origin lands on (x, y) and is then
     * rotated by theta radians about (anchorX, anchorY), an absolute point rather than one
     * relative to (x, y). Returns null for null or empty text.
     */
    public static Shape createRotatedShape(String s, Graphics2D g2, float x, float y, double theta, float anchorX, float anchorY)
    {
        if (s != null)
        {
            if (!s.equals(""))
            {
                Rectangle2D stringBounds = getTextBounds(s, g2, g2.getFontMetrics());
                AffineTransform translation = AffineTransform.getTranslateInstance(x, y);
                // Translating first and rotating second matters: the pivot is in the same
                // coordinates as x and y, so swapping the order would turn the box about a point
                // measured from the untranslated origin instead.
                Shape translateShape = translation.createTransformedShape(stringBounds);
                AffineTransform rotationTransform = AffineTransform.getRotateInstance(theta, anchorX, anchorY);
                return rotationTransform.createTransformedShape(translateShape);
            }

        }

        return null;
    }

    /**
     * Shape counterpart of drawAlignedDual: alignMode decides which point of the box sits at (x,
     * y), and rotMode decides which point of that placed box the rotation turns around. Returns
     * null for null or empty text.
     */
    public static Shape createShape(String s, Graphics2D g2, float x, float y, Mode alignMode, double theta, Mode rotMode)
    {
        if (s != null)
        {
            if (!s.equals(""))
            {
                // Example with a box 40 wide and 12 high, ascent 8, descent 3 and leading 1:
                // CENTER gives (-20, 2), so the baseline starts at (x - 20, y + 2) and the box
                // spans y - 6 to y + 6.
                float[] offset = computeMirroredOffset(g2, s, alignMode);

                if (logger.isDebugEnabled())
                    logger.debug(decryptString(-26453, -26648) + offset[0] + decryptString(-26452, -785) + offset[1]);

                // computeOffset returns the negated offset for rotMode, so adding it to the placed
                // origin lands on that anchor of the placed box. With alignMode TOP_LEFT and
                // rotMode CENTER in the example above, the origin is (x, y + 8) and the pivot is
                // (x + 20, y + 6), the box's centre.
                float[] computedOffset = computeOffset(g2, s, rotMode);

                if (logger.isDebugEnabled())
                    logger.debug(decryptString(-26456, -11461) + computedOffset[0] + decryptString(-26462, -32699) + computedOffset[1]);

                return createRotatedShape(s, g2, x + offset[0], y + offset[1], theta, x + offset[0] + computedOffset[0], y + offset[1] + computedOffset[1]);
            }

        }

        return null;
    }

    /**
     * Splits text at each occurrence of the separator from StringDecoder.decode into lines that
     * all share font f and paint p. Runs of separators, and separators at the start or end,
     * produce no empty lines; empty text gives an empty result; null text throws
     * IllegalArgumentException.
     */
    public static TextLines layoutLines(String text, Font f, Paint p)
    {
        if (text == null)
            throw new IllegalArgumentException(decryptString(-26449, -9363));

        TextLines result = new TextLines();
        String s = text;
        boolean moreInput = (s.length() > 0);

        while (moreInput)
        {
            char[] separator = new char[1];
            separator[0] ^= 0x6bca;
            int lineEnd = s.indexOf(StringDecoder.decode(separator, (short)12741, (byte)2, (short)1));

            // Example, writing the separator as |: "a||b" first yields "a" and continues with
            // "|b", then drops the leading separator, and finally adds "b" whole because no
            // separator is left. The code steps one character past each match, so this holds for a
            // one-character separator.
            if (lineEnd > 0)
            {
                String lineText = s.substring(0, lineEnd);
                result.add(lineText, f, p);

                // Stopping when the match is the last character avoids adding an empty final line,
                // which the substring past the end would otherwise produce.
                if (lineEnd < s.length() - 1)
                    s = s.substring(lineEnd + 1);
                else
                    moreInput = false;
            }
            else if (lineEnd == 0)
            {
                if (lineEnd < s.length() - 1)
                    s = s.substring(lineEnd + 1);
                else
                    moreInput = false;
            }
            else
            {
                result.add(s, f, p);
                moreInput = false;
            }
        }

        return result;
    }

    /**
     * Word-wraps text to maxWidth using widths from m, producing at most maxLines lines. Each line
     * ends at a break opportunity, at a line feed, or mid-word for a word wider than maxWidth.
     * When the line limit is reached before the text runs out, the last line is shortened and
     * marked. Empty text gives an empty result.
     */
    public static TextLines wrapText(String text, Font f, Paint p, float maxWidth, int maxLines, TextMeasurer m)
    {
        TextLines result = new TextLines();
        // getLineInstance uses the default locale's line-breaking rules; findBreak moves this one
        // iterator, so it must be set on the same text that findBreak measures.
        BreakIterator breakIterator = BreakIterator.getLineInstance();
        breakIterator.setText(text);
        int startPos = 0;
        int lineCount = 0;
        int textLength = text.length();

        while ((startPos < textLength) && (lineCount < maxLines))
        {
            // A result of -1 means the rest of the text fits on one line with no line feed inside
            // it.
            int breakPos = findBreak(text, startPos, maxWidth, breakIterator, m);

            if (breakPos == -1)
            {
                // The remainder becomes the last line and the method returns here, so the
                // truncation step below never runs on this path.
                result.add(text.substring(startPos), f, p);

                return result;
            }

            result.add(text.substring(startPos, breakPos), f, p);
            lineCount++;
            // The break position is where the next line starts; a break at a line feed leaves the
            // feed at startPos for the loop below. For "ab\n\ncd" with ample width, findBreak
            // returns 2 and startPos skips both feeds to 4, so no empty line appears.
            startPos = breakPos;

            // skip the line feeds that follow the break
            while ((startPos < text.length()) && (text.charAt(startPos) == 10))
                startPos++;
        }

        // text left over: replace the end of the last line with the truncation marker
        if (startPos < textLength)
        {
            RenderFlags rf = result.getRenderFlags();
            TextInfo ti = rf.getInfo();
            String s = ti.getText();
            String replacement = decryptString(-26457, 6436);

            // Lines longer than three characters keep all but their last three characters,
            // followed by one table string; shorter lines are replaced in full by another table
            // string. A last line of 10 characters keeps its first 7.
            if (s.length() > 3)
                replacement = s.substring(0, s.length() - 3) + decryptString(-26463, 28859);

            rf.setInfo(ti);
            // The replacement keeps the font and paint of the piece it was taken from.
            rf.addInfo(new TextInfo(replacement, ti.getFont(), ti.getPaint()));
        }

        return result;
    }

    /**
     * Calls the full form with Integer.MAX_VALUE as the line cap, so the text is wrapped without a
     * practical line limit.
     */
    public static TextLines wrapText(String text, Font f, Paint p, float maxWidth, TextMeasurer m)
    {
        return wrapText(text, f, p, maxWidth, Integer.MAX_VALUE, m);
    }

    /**
     * Returns the negation of computeMirroredOffset for the same mode: the vector from an aligned
     * box's baseline origin to that mode's anchor point in the box. createShape and
     * drawAlignedDual use it to place the rotation pivot. A mode matching no branch, null
     * included, leaves that axis at 0.
     */
    private static float[] computeOffset(Graphics2D g2, String s, Mode alignMode)
    {
        float[] resultOffset = new float[2];
        FontRenderContext frc = g2.getFontRenderContext();
        LineMetrics lm = g2.getFont().getLineMetrics(s, frc);
        Rectangle2D stringBounds = getTextBounds(s, g2, g2.getFontMetrics());
        float halfAscent = lm.getAscent() / 2.0F;
        float descent = lm.getDescent();
        float leading = lm.getLeading();
        float dx = 0.0F;
        float dy = 0.0F;

        // Centre modes shift by half the width, right modes by the whole width, and left modes not
        // at all.
        if ((alignMode == Mode.TOP_CENTER) || (alignMode == Mode.CENTER) || (alignMode == Mode.BOTTOM_CENTER) || (alignMode == Mode.BASELINE_CENTER) || (alignMode == Mode.HALF_ASCENT_CENTER))
        {
            dx = (float)stringBounds.getWidth() / 2.0F;
        }
        else if ((alignMode == Mode.TOP_RIGHT) || (alignMode == Mode.CENTER_RIGHT) || (alignMode == Mode.BOTTOM_RIGHT) || (alignMode == Mode.BASELINE_RIGHT) || (alignMode == Mode.HALF_ASCENT_RIGHT))
        {
            dx = (float)stringBounds.getWidth();
        }

        if ((alignMode == Mode.TOP_LEFT) || (alignMode == Mode.TOP_CENTER) || (alignMode == Mode.TOP_RIGHT))
        {
            // Example with height 12, descent 3 and leading 1: 4 - 12 = -8, the box top above the
            // baseline, which equals minus the ascent when the box height is ascent plus descent
            // plus leading.
            dy = descent + leading - (float)stringBounds.getHeight();
        }
        else if ((alignMode == Mode.CENTER_LEFT) || (alignMode == Mode.CENTER) || (alignMode == Mode.CENTER_RIGHT))
        {
            // The same example gives 4 - 6 = -2, the box centre two units above the baseline.
            dy = descent + leading - (float)(stringBounds.getHeight() / 2.0D);
        }
        else if ((alignMode == Mode.HALF_ASCENT_LEFT) || (alignMode == Mode.HALF_ASCENT_CENTER) || (alignMode == Mode.HALF_ASCENT_RIGHT))
        {
            // Half-ascent modes are measured from the line metrics alone, not from the box, so
            // they do not depend on debugMode.
            dy = -halfAscent;
        }
        else if ((alignMode == Mode.BASELINE_LEFT) || (alignMode == Mode.BASELINE_CENTER) || (alignMode == Mode.BASELINE_RIGHT))
        {
            dy = 0.0F;
        }
        else if ((alignMode == Mode.BOTTOM_LEFT) || (alignMode == Mode.BOTTOM_CENTER) || (alignMode == Mode.BOTTOM_RIGHT))
        {
            // Descent plus leading is the box bottom below the baseline, 4 in the example.
            dy = lm.getDescent() + lm.getLeading();
        }

        resultOffset[0] = dx;
        resultOffset[1] = dy;

        return resultOffset;
    }

    /**
     * Returns the offset to add to (x, y) to get the baseline origin at which the text must be
     * drawn so that the mode's anchor of its box lands on (x, y). Every aligned draw and shape
     * method uses it. TOP modes push the baseline down, BOTTOM modes pull it up, and unmatched
     * modes leave an axis at 0.
     */
    private static float[] computeMirroredOffset(Graphics2D g2, String s, Mode alignMode)
    {
        float[] result = new float[2];
        FontRenderContext frc = g2.getFontRenderContext();
        Font font = g2.getFont();
        // FontMetrics is fetched for the current font explicitly, and the same font supplies the
        // line metrics, so both measures refer to one font.
        FontMetrics fontMetrics = g2.getFontMetrics(font);
        Rectangle2D stringBounds = getTextBounds(s, g2, fontMetrics);
        LineMetrics lm = font.getLineMetrics(s, frc);
        float halfAscent = lm.getAscent() / 2.0F;
        float descent = lm.getDescent();
        float leading = lm.getLeading();
        float dx = 0.0F;
        float dy = 0.0F;

        if ((alignMode == Mode.TOP_CENTER) || (alignMode == Mode.CENTER) || (alignMode == Mode.BOTTOM_CENTER) || (alignMode == Mode.BASELINE_CENTER) || (alignMode == Mode.HALF_ASCENT_CENTER))
        {
            dx = (float)-stringBounds.getWidth() / 2.0F;
        }
        else if ((alignMode == Mode.TOP_RIGHT) || (alignMode == Mode.CENTER_RIGHT) || (alignMode == Mode.BOTTOM_RIGHT) || (alignMode == Mode.BASELINE_RIGHT) || (alignMode == Mode.HALF_ASCENT_RIGHT))
        {
            dx = (float)-stringBounds.getWidth();
        }

        if ((alignMode == Mode.TOP_LEFT) || (alignMode == Mode.TOP_CENTER) || (alignMode == Mode.TOP_RIGHT))
        {
            // Example: height 12, descent 3 and leading 1 give 8, so with ascent 8 the box top
            // falls exactly on y.
            dy = -descent - leading + (float)stringBounds.getHeight();
        }
        else if ((alignMode == Mode.HALF_ASCENT_LEFT) || (alignMode == Mode.HALF_ASCENT_CENTER) || (alignMode == Mode.HALF_ASCENT_RIGHT))
        {
            // Half-ascent modes put y halfway up the ascent; with ascent 8 the baseline lands 4
            // below y.
            dy = halfAscent;
        }
        else if ((alignMode == Mode.CENTER_LEFT) || (alignMode == Mode.CENTER) || (alignMode == Mode.CENTER_RIGHT))
        {
            // CENTER example: 12 / 2 - 4 = 2, so the 12-high box spans y - 6 to y + 6.
            dy = -descent - leading + (float)(stringBounds.getHeight() / 2.0D);
        }
        else if ((alignMode == Mode.BASELINE_LEFT) || (alignMode == Mode.BASELINE_CENTER) || (alignMode == Mode.BASELINE_RIGHT))
        {
            dy = 0.0F;
        }
        else if ((alignMode == Mode.BOTTOM_LEFT) || (alignMode == Mode.BOTTOM_CENTER) || (alignMode == Mode.BOTTOM_RIGHT))
        {
            // BOTTOM example: -4 puts the baseline 4 above y, so the box bottom lies on y.
            dy = -lm.getDescent() - lm.getLeading();
        }

        result[0] = dx;
        result[1] = dy;
        return result;
    }

    /**
     * Gives the same offsets as computeMirroredOffset, plus a third value, minus the ascent, which
     * is the box top relative to the baseline. When bounds is given, the text box from
     * getTextBounds is also copied into it. drawAlignedBounds relies on all three.
     */
    private static float[] computeOffsetAndBounds(Graphics2D g2, String s, Mode align, Rectangle2D bounds)
    {
        float[] result = new float[3];
        FontRenderContext frc = g2.getFontRenderContext();
        Font font = g2.getFont();
        FontMetrics fontMetrics = g2.getFontMetrics(font);
        Rectangle2D textBounds = getTextBounds(s, g2, fontMetrics);
        LineMetrics metrics = font.getLineMetrics(s, frc);
        float ascent = metrics.getAscent();
        result[2] = (-ascent);
        float halfAscent = ascent / 2.0F;
        float descent = metrics.getDescent();
        float leading = metrics.getLeading();
        float dx = 0.0F;
        float dy = 0.0F;

        if ((align == Mode.TOP_CENTER) || (align == Mode.CENTER) || (align == Mode.BOTTOM_CENTER) || (align == Mode.BASELINE_CENTER) || (align == Mode.HALF_ASCENT_CENTER))
        {
            dx = (float)-textBounds.getWidth() / 2.0F;
        }
        else if ((align == Mode.TOP_RIGHT) || (align == Mode.CENTER_RIGHT) || (align == Mode.BOTTOM_RIGHT) || (align == Mode.BASELINE_RIGHT) || (align == Mode.HALF_ASCENT_RIGHT))
        {
            dx = (float)-textBounds.getWidth();
        }

        if ((align == Mode.TOP_LEFT) || (align == Mode.TOP_CENTER) || (align == Mode.TOP_RIGHT))
        {
            dy = -descent - leading + (float)textBounds.getHeight();
        }
        else if ((align == Mode.HALF_ASCENT_LEFT) || (align == Mode.HALF_ASCENT_CENTER) || (align == Mode.HALF_ASCENT_RIGHT))
        {
            dy = halfAscent;
        }
        else if ((align == Mode.CENTER_LEFT) || (align == Mode.CENTER) || (align == Mode.CENTER_RIGHT))
        {
            dy = -descent - leading + (float)(textBounds.getHeight() / 2.0D);
        }
        else if ((align == Mode.BASELINE_LEFT) || (align == Mode.BASELINE_CENTER) || (align == Mode.BASELINE_RIGHT))
        {
            dy = 0.0F;
        }
        else if ((align == Mode.BOTTOM_LEFT) || (align == Mode.BOTTOM_CENTER) || (align == Mode.BOTTOM_RIGHT))
        {
            dy = -metrics.getDescent() - metrics.getLeading();
        }

        // A null bounds is allowed; only the offsets are returned then.
        if (bounds != null)
            bounds.setRect(textBounds);

        result[0] = dx;
        result[1] = dy;
        return result;
    }

    /**
     * Draws s unrotated so that the align anchor of its box sits on (x, y), and returns the drawn
     * box in the same coordinates as x and y. CENTER with the earlier numbers returns (x - 20, y -
     * 6, 40, 12).
     */
    public static Rectangle2D drawAlignedBounds(String s, Graphics2D g2, float x, float y, Mode align)
    {
        Rectangle2D bounds = new Rectangle2D.Double();
        float[] offset = computeOffsetAndBounds(g2, s, align, bounds);
        // Box top = drawn baseline plus offset[2]: y + 2 - 8 = y - 6 in the example; width and
        // height come from the rectangle filled by computeOffsetAndBounds.
        bounds.setRect(x + offset[0], y + offset[1] + offset[2], bounds.getWidth(), bounds.getHeight());
        // Draws with drawString regardless of legacyMode, unlike drawRotatedText.
        g2.drawString(s, x + offset[0], y + offset[1]);

        return bounds;
    }

    /**
     * Uses the drawing point itself as the pivot, so the baseline origin stays fixed and the text
     * turns around it.
     */
    public static void drawRotated(String text, Graphics2D g2, double angle, float fx, float fy)
    {
        drawRotatedText(text, g2, fx, fy, angle, fx, fy);
    }

    /**
     * Draws s with its baseline origin at (x, y) after rotating the graphics by theta radians
     * about the absolute point (anchorX, anchorY); nothing is drawn for null or empty text.
     */
    public static void drawRotatedText(String s, Graphics2D g2, float x, float y, double theta, float anchorX, float anchorY)
    {
        if ((s == null) || (s.equals("")))
            return;

        // The transform is saved before rotating and restored after drawing, so the rotation does
        // not carry over to later drawing on g2.
        AffineTransform saved = g2.getTransform();
        AffineTransform rotation = AffineTransform.getRotateInstance(theta, anchorX, anchorY);

        // transform composes the rotation with the current transform rather than replacing it, so
        // any existing scale or translation still applies.
        g2.transform(rotation);

        // In legacyMode the string is laid out as a TextLayout from the current font and render
        // context; otherwise drawString draws it directly.
        if (legacyMode)
        {
            TextLayout layout = new TextLayout(s, g2.getFont(), g2.getFontRenderContext());
            layout.draw(g2, x, y);
        }
        else
        {
            g2.drawString(s, x, y);
        }

        g2.setTransform(saved);
    }

    /**
     * Aligns s on (x, y) by mode and rotates it about a pivot given directly by the caller, unlike
     * drawAlignedDual, which derives the pivot from a mode.
     */
    public static void drawAligned(String s, Graphics2D g2, float x, float y, Mode align, double theta, float anchorX, float anchorY)
    {
        if ((s == null) || (s.equals("")))
            return;

        float[] offset = computeMirroredOffset(g2, s, align);
        drawRotatedText(s, g2, x + offset[0], y + offset[1], theta, anchorX, anchorY);
    }

    /**
     * Draws s with alignMode fixing which box point sits on (x, y) and rotMode choosing the box
     * point to turn about; createShape builds the matching outline. Null or empty text draws
     * nothing.
     */
    public static void drawAlignedDual(String s, Graphics2D g2, float x, float y, Mode alignMode, double theta, Mode rotMode)
    {
        if ((s != null) && (!s.equals("")))
        {
            float[] alignOffset = computeMirroredOffset(g2, s, alignMode);
            float anchorX = x + alignOffset[0];
            float anchorY = y + alignOffset[1];
            float[] rotOffset = computeOffset(g2, s, rotMode);
            // The pivot is the aligned origin plus the negated rotMode offset. With alignMode
            // BASELINE_LEFT and rotMode CENTER and the earlier numbers, the origin is (x, y) and
            // the pivot is (x + 20, y - 2).
            drawRotatedText(s, g2, anchorX, anchorY, theta, x + alignOffset[0] + rotOffset[0], y + alignOffset[1] + rotOffset[1]);
        }

    }

    /**
     * Returns the text box relative to the baseline origin, with its top-left at (0, -ascent) in
     * the default branch. In debugMode, position and width come from getStringBounds as fractions
     * and the height is the LineMetrics height; otherwise width and height are FontMetrics
     * integers. Every offset method above depends on this choice.
     */
    public static Rectangle2D getTextBounds(String s, Graphics2D g2, FontMetrics fontMetrics)
    {
        if (debugMode)
        {
            Rectangle2D bounds = fontMetrics.getStringBounds(s, g2);
            LineMetrics lm = fontMetrics.getFont().getLineMetrics(s, g2.getFontRenderContext());
            // Only the height is replaced; x, y and width stay as getStringBounds gave them.
            bounds.setRect(bounds.getX(), bounds.getY(), bounds.getWidth(), lm.getHeight());

            return bounds;
        }

        double width = fontMetrics.stringWidth(s);
        double height = fontMetrics.getHeight();

        if (logger.isDebugEnabled())
            logger.debug(decryptString(-26454, 29014) + height);

        // The origin is the start of the baseline: x is 0 and y is minus the ascent.
        return new Rectangle2D.Double(0.0D, -fontMetrics.getAscent(), width, height);
    }

    public static boolean isDebugMode()
    {
        return debugMode;
    }

    public static boolean isLegacyMode()
    {
        return legacyMode;
    }

    /**
     * Returns the exclusive end index of the line starting at start. That is a line-feed position
     * reached before the width runs out, a break opportunity once the width is exceeded after at
     * least one segment, a cut inside the first segment if it alone is too wide, or -1 if the text
     * ends within the width. Widths are summed segment by segment from m.
     */
    private static int findBreak(String source, int start, float availableWidth, BreakIterator breakIterator, TextMeasurer m)
    {
        float currentLineWidth = 0.0F;
        int currentPos = start;
        boolean firstWord = true;
        // 10 is the line feed character; with none ahead, Integer.MAX_VALUE keeps the test below
        // from ever firing.
        int delimiterPosition = source.indexOf(10, start);

        if (delimiterPosition < 0)
            delimiterPosition = Integer.MAX_VALUE;

        int position;

        // following moves the shared iterator, so it stands at position afterwards, and previous
        // below relies on that.
        while ((position = breakIterator.following(currentPos)) != -1)
        {
            // For "ab\n\ncd" from 0, the first break lies past the line feed at 2, so 2 is
            // returned before any width is measured.
            if (position > delimiterPosition)
                return delimiterPosition;

            // Example with maxWidth 50: segments of width 30 and then 25 reach 55 on the second,
            // which is not the first word, so the break before that segment is returned.
            currentLineWidth += m.getStringWidth(source, currentPos, position);

            if (currentLineWidth > availableWidth)
            {
                // firstWord stays true only while no segment has been accepted, so this branch
                // covers a line that would otherwise be empty.
                if (firstWord)
                {
                    // a single word wider than the line is cut character by character
                    while (m.getStringWidth(source, start, position) > availableWidth)
                    {
                        // Characters are dropped from the end one at a time, re-measuring
                        // start..position, until the piece fits. If 5 characters measure 60
                        // against 50 and 4 measure 48, the index 4 past start is returned.
                        position--;

                        if (position <= start)
                            return start + 1; // at least one character, so each line moves on
                    }

                    // position is above start here, so the line holds at least one character.
                    return position;
                }

                // previous steps back from position to the preceding boundary, the start of the
                // segment that overflowed, so that segment moves to the next line.
                return breakIterator.previous();
            }

            firstWord = false;
            currentPos = position;
        }

        // The iterator reached the end of the text with everything fitting and no line feed ahead.
        return -1;
    }

    /**
     * Overrides the value read from configuration at class load; later drawRotatedText calls see
     * the new value.
     */
    public static void setLegacyMode(boolean val)
    {
        legacyMode = val;
    }

    /**
     * Overrides the value read from configuration at class load; later getTextBounds calls, and
     * every offset computed through them, see the new value.
     */
    public static void setDebugMode(boolean debug)
    {
        debugMode = debug;
    }

    // Decodes an entry of the string table on first use and caches it
    private static String decryptString(int id, int key)
    {
        // The low 16 bits of id XOR the mask give the slot, which must fall within 0..14 or the
        // array access throws.
        int tableIndex = (id ^ 0xFFFF98AA) & 0xFFFF;

        // Each slot is decoded once; later calls return the cached interned string.
        if (internedStrings[tableIndex] == null)
        {
            char[] tableEntry = stringTable[tableIndex].toCharArray();
            int keyByte = 0;

            // The first character of the entry selects a key byte through a fixed 256-way
            // substitution; only its low 8 bits are used, and 0xFF falls to the default case.
            switch (tableEntry[0] & 0xFF)
            {
                case 0x00: keyByte = 150; break;
                case 0x01: keyByte = 94; break;
                case 0x02: keyByte = 36; break;
                case 0x03: keyByte = 34; break;
                case 0x04: keyByte = 245; break;
                case 0x05: keyByte = 149; break;
                case 0x06: keyByte = 247; break;
                case 0x07: keyByte = 110; break;
                case 0x08: keyByte = 202; break;
                case 0x09: keyByte = 69; break;
                case 0x0A: keyByte = 187; break;
                case 0x0B: keyByte = 192; break;
                case 0x0C: keyByte = 204; break;
                case 0x0D: keyByte = 194; break;
                case 0x0E: keyByte = 131; break;
                case 0x0F: keyByte = 196; break;
                case 0x10: keyByte = 230; break;
                case 0x11: keyByte = 183; break;
                case 0x12: keyByte = 188; break;
                case 0x13: keyByte = 140; break;
                case 0x14: keyByte = 172; break;
                case 0x15: keyByte = 227; break;
                case 0x16: keyByte = 199; break;
                case 0x17: keyByte = 178; break;
                case 0x18: keyByte = 159; break;
                case 0x19: keyByte = 85; break;
                case 0x1A: keyByte = 45; break;
                case 0x1B: keyByte = 163; break;
                case 0x1C: keyByte = 73; break;
                case 0x1D: keyByte = 241; break;
                case 0x1E: keyByte = 218; break;
                case 0x1F: keyByte = 238; break;
                case 0x20: keyByte = 6; break;
                case 0x21: keyByte = 222; break;
                case 0x22: keyByte = 225; break;
                case 0x23: keyByte = 157; break;
                case 0x24: keyByte = 114; break;
                case 0x25: keyByte = 8; break;
                case 0x26: keyByte = 42; break;
                case 0x27: keyByte = 185; break;
                case 0x28: keyByte = 43; break;
                case 0x29: keyByte = 126; break;
                case 0x2A: keyByte = 249; break;
                case 0x2B: keyByte = 186; break;
                case 0x2C: keyByte = 24; break;
                case 0x2D: keyByte = 13; break;
                case 0x2E: keyByte = 213; break;
                case 0x2F: keyByte = 5; break;
                case 0x30: keyByte = 118; break;
                case 0x31: keyByte = 180; break;
                case 0x32: keyByte = 105; break;
                case 0x33: keyByte = 77; break;
                case 0x34: keyByte = 165; break;
                case 0x35: keyByte = 135; break;
                case 0x36: keyByte = 27; break;
                case 0x37: keyByte = 210; break;
                case 0x38: keyByte = 195; break;
                case 0x39: keyByte = 16; break;
                case 0x3A: keyByte = 158; break;
                case 0x3B: keyByte = 220; break;
                case 0x3C: keyByte = 40; break;
                case 0x3D: keyByte = 47; break;
                case 0x3E: keyByte = 224; break;
                case 0x3F: keyByte = 142; break;
                case 0x40: keyByte = 82; break;
                case 0x41: keyByte = 139; break;
                case 0x42: keyByte = 89; break;
                case 0x43: keyByte = 93; break;
                case 0x44: keyByte = 144; break;
                case 0x45: keyByte = 246; break;
                case 0x46: keyByte = 229; break;
                case 0x47: keyByte = 60; break;
                case 0x48: keyByte = 152; break;
                case 0x49: keyByte = 203; break;
                case 0x4A: keyByte = 254; break;
                case 0x4B: keyByte = 20; break;
                case 0x4C: keyByte = 78; break;
                case 0x4D: keyByte = 55; break;
                case 0x4E: keyByte = 32; break;
                case 0x4F: keyByte = 52; break;
                case 0x50: keyByte = 83; break;
                case 0x51: keyByte = 154; break;
                case 0x52: keyByte = 17; break;
                case 0x53: keyByte = 121; break;
                case 0x54: keyByte = 10; break;
                case 0x55: keyByte = 103; break;
                case 0x56: keyByte = 1; break;
                case 0x57: keyByte = 231; break;
                case 0x58: keyByte = 134; break;
                case 0x59: keyByte = 72; break;
                case 0x5A: keyByte = 44; break;
                case 0x5B: keyByte = 226; break;
                case 0x5C: keyByte = 216; break;
                case 0x5D: keyByte = 0; break;
                case 0x5E: keyByte = 28; break;
                case 0x5F: keyByte = 111; break;
                case 0x60: keyByte = 179; break;
                case 0x61: keyByte = 51; break;
                case 0x62: keyByte = 75; break;
                case 0x63: keyByte = 18; break;
                case 0x64: keyByte = 120; break;
                case 0x65: keyByte = 193; break;
                case 0x66: keyByte = 14; break;
                case 0x67: keyByte = 212; break;
                case 0x68: keyByte = 54; break;
                case 0x69: keyByte = 171; break;
                case 0x6A: keyByte = 65; break;
                case 0x6B: keyByte = 59; break;
                case 0x6C: keyByte = 86; break;
                case 0x6D: keyByte = 143; break;
                case 0x6E: keyByte = 167; break;
                case 0x6F: keyByte = 207; break;
                case 0x70: keyByte = 251; break;
                case 0x71: keyByte = 12; break;
                case 0x72: keyByte = 128; break;
                case 0x73: keyByte = 138; break;
                case 0x74: keyByte = 84; break;
                case 0x75: keyByte = 46; break;
                case 0x76: keyByte = 182; break;
                case 0x77: keyByte = 74; break;
                case 0x78: keyByte = 101; break;
                case 0x79: keyByte = 117; break;
                case 0x7A: keyByte = 30; break;
                case 0x7B: keyByte = 235; break;
                case 0x7C: keyByte = 253; break;
                case 0x7D: keyByte = 19; break;
                case 0x7E: keyByte = 130; break;
                case 0x7F: keyByte = 106; break;
                case 0x80: keyByte = 236; break;
                case 0x81: keyByte = 136; break;
                case 0x82: keyByte = 147; break;
                case 0x83: keyByte = 109; break;
                case 0x84: keyByte = 108; break;
                case 0x85: keyByte = 9; break;
                case 0x86: keyByte = 53; break;
                case 0x87: keyByte = 92; break;
                case 0x88: keyByte = 243; break;
                case 0x89: keyByte = 166; break;
                case 0x8A: keyByte = 76; break;
                case 0x8B: keyByte = 151; break;
                case 0x8C: keyByte = 57; break;
                case 0x8D: keyByte = 250; break;
                case 0x8E: keyByte = 175; break;
                case 0x8F: keyByte = 189; break;
                case 0x90: keyByte = 209; break;
                case 0x91: keyByte = 198; break;
                case 0x92: keyByte = 49; break;
                case 0x93: keyByte = 37; break;
                case 0x94: keyByte = 141; break;
                case 0x95: keyByte = 88; break;
                case 0x96: keyByte = 29; break;
                case 0x97: keyByte = 119; break;
                case 0x98: keyByte = 223; break;
                case 0x99: keyByte = 107; break;
                case 0x9A: keyByte = 15; break;
                case 0x9B: keyByte = 25; break;
                case 0x9C: keyByte = 95; break;
                case 0x9D: keyByte = 33; break;
                case 0x9E: keyByte = 96; break;
                case 0x9F: keyByte = 104; break;
                case 0xA0: keyByte = 137; break;
                case 0xA1: keyByte = 62; break;
                case 0xA2: keyByte = 26; break;
                case 0xA3: keyByte = 211; break;
                case 0xA4: keyByte = 66; break;
                case 0xA5: keyByte = 127; break;
                case 0xA6: keyByte = 90; break;
                case 0xA7: keyByte = 2; break;
                case 0xA8: keyByte = 200; break;
                case 0xA9: keyByte = 148; break;
                case 0xAA: keyByte = 208; break;
                case 0xAB: keyByte = 155; break;
                case 0xAC: keyByte = 162; break;
                case 0xAD: keyByte = 79; break;
                case 0xAE: keyByte = 177; break;
                case 0xAF: keyByte = 239; break;
                case 0xB0: keyByte = 176; break;
                case 0xB1: keyByte = 132; break;
                case 0xB2: keyByte = 123; break;
                case 0xB3: keyByte = 215; break;
                case 0xB4: keyByte = 58; break;
                case 0xB5: keyByte = 181; break;
                case 0xB6: keyByte = 38; break;
                case 0xB7: keyByte = 4; break;
                case 0xB8: keyByte = 99; break;
                case 0xB9: keyByte = 64; break;
                case 0xBA: keyByte = 206; break;
                case 0xBB: keyByte = 244; break;
                case 0xBC: keyByte = 133; break;
                case 0xBD: keyByte = 205; break;
                case 0xBE: keyByte = 70; break;
                case 0xBF: keyByte = 91; break;
                case 0xC0: keyByte = 184; break;
                case 0xC1: keyByte = 81; break;
                case 0xC2: keyByte = 173; break;
                case 0xC3: keyByte = 11; break;
                case 0xC4: keyByte = 237; break;
                case 0xC5: keyByte = 228; break;
                case 0xC6: keyByte = 191; break;
                case 0xC7: keyByte = 197; break;
                case 0xC8: keyByte = 97; break;
                case 0xC9: keyByte = 201; break;
                case 0xCA: keyByte = 153; break;
                case 0xCB: keyByte = 168; break;
                case 0xCC: keyByte = 80; break;
                case 0xCD: keyByte = 252; break;
                case 0xCE: keyByte = 242; break;
                case 0xCF: keyByte = 221; break;
                case 0xD0: keyByte = 233; break;
                case 0xD1: keyByte = 164; break;
                case 0xD2: keyByte = 112; break;
                case 0xD3: keyByte = 125; break;
                case 0xD4: keyByte = 23; break;
                case 0xD5: keyByte = 116; break;
                case 0xD6: keyByte = 234; break;
                case 0xD7: keyByte = 113; break;
                case 0xD8: keyByte = 48; break;
                case 0xD9: keyByte = 169; break;
                case 0xDA: keyByte = 160; break;
                case 0xDB: keyByte = 174; break;
                case 0xDC: keyByte = 31; break;
                case 0xDD: keyByte = 63; break;
                case 0xDE: keyByte = 190; break;
                case 0xDF: keyByte = 161; break;
                case 0xE0: keyByte = 102; break;
                case 0xE1: keyByte = 68; break;
                case 0xE2: keyByte = 255; break;
                case 0xE3: keyByte = 50; break;
                case 0xE4: keyByte = 98; break;
                case 0xE5: keyByte = 232; break;
                case 0xE6: keyByte = 219; break;
                case 0xE7: keyByte = 61; break;
                case 0xE8: keyByte = 100; break;
                case 0xE9: keyByte = 129; break;
                case 0xEA: keyByte = 214; break;
                case 0xEB: keyByte = 170; break;
                case 0xEC: keyByte = 41; break;
                case 0xED: keyByte = 22; break;
                case 0xEE: keyByte = 87; break;
                case 0xEF: keyByte = 71; break;
                case 0xF0: keyByte = 122; break;
                case 0xF1: keyByte = 145; break;
                case 0xF2: keyByte = 146; break;
                case 0xF3: keyByte = 248; break;
                case 0xF4: keyByte = 39; break;
                case 0xF5: keyByte = 240; break;
                case 0xF6: keyByte = 217; break;
                case 0xF7: keyByte = 35; break;
                case 0xF8: keyByte = 156; break;
                case 0xF9: keyByte = 67; break;
                case 0xFA: keyByte = 3; break;
                case 0xFB: keyByte = 7; break;
                case 0xFC: keyByte = 21; break;
                case 0xFD: keyByte = 115; break;
                case 0xFE: keyByte = 124; break;
                default: keyByte = 56; break;
            }

            // Low byte of key minus the key byte, taken modulo 256; for example, 10 - 20 becomes
            // 246.
            int keyLow = (key & 0xFF) - keyByte;
            if (keyLow < 0) keyLow += 256;

            // The same for the second byte of key; bits above 16 are ignored.
            int keyHigh = ((key & 0xFFFF) >>> 8) - keyByte;
            if (keyHigh < 0) keyHigh += 256;

            // Characters at even positions use the running low key and those at odd positions the
            // running high key, so the two sequences advance independently.
            for (int ci = 0; ci < tableEntry.length; ci++)
            {
                if (ci % 2 == 0)
                {
                    tableEntry[ci] = (char)(tableEntry[ci] ^ keyLow);
                    // The key rotates right by 3 within 8 bits and is mixed with the decoded
                    // character; a key of 1 rotates to 32 before the XOR. The first character is
                    // decoded too, after it has chosen the key byte.
                    keyLow = (keyLow >>> 3 | keyLow << 5) ^ tableEntry[ci];
                    keyLow &= 0xFF;
                }
                else
                {
                    tableEntry[ci] = (char)(tableEntry[ci] ^ keyHigh);
                    keyHigh = (keyHigh >>> 3 | keyHigh << 5) ^ tableEntry[ci];
                    keyHigh &= 0xFF;
                }
            }
            // The slot is filled only after the whole entry is decoded, so a later call never sees
            // a partial result.
            internedStrings[tableIndex] = new String(tableEntry).intern();
        }

        return internedStrings[tableIndex];
    }
}
