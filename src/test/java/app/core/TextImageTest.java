/*
 * Checks text layout, drawing and image helpers by rendering into off-screen BufferedImages and
 * inspecting pixels or decoded results. Text tests share one 14-point sans-serif font via graphics
 * and locate drawn glyphs with inked; PNG tests encode a small image and decode it with ImageIO to
 * compare every pixel and the metadata. The last tests cover resizing, circular cropping, icon
 * scaling, colour and record helpers, and a painted progress bar.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.swing.ImageIcon;
import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

class TextImageTest
{
    /**
     * The long final word is wider than the 100-pixel wrap width, so wrapping must also cut inside
     * a word.
     */
    private static final String SENTENCE = "The quick brown fox jumps over the lazy dog and keeps running far away Pneumonoultramicroscopicsilicovolcanoconiosis";

    private static BufferedImage canvas()
    {
        // ARGB starts fully transparent, so any non-zero alpha found later was painted.
        return new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
    }

    private static Graphics2D graphics(BufferedImage img)
    {
        Graphics2D g = img.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        g.setColor(Color.black);
        return g;
    }

    /** Bounding box of the painted pixels: {minX, minY, maxX, maxY}. */
    private static int[] inked(BufferedImage img)
    {
        // Stays at {MAX_VALUE, MAX_VALUE, -1, -1} when nothing was painted, which fails the
        // position checks below.
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) >>> 24) != 0)
                {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
        return box;
    }

    @Test
    void wrapTextKeepsLinesWithinWidthAndMaxLines()
    {
        Graphics2D g = graphics(canvas());
        Font f = g.getFont();
        FontMetrics fm = g.getFontMetrics();
        // Measures a substring with the same font metrics the assertions use, so line widths agree
        // exactly.
        TextMeasurer m = (s, start, end) -> fm.stringWidth(s.substring(start, end));

        TextLines all = TextRenderer.wrapText(SENTENCE, f, Color.black, 100, m);
        assertTrue(all.lines.size() > 3);
        StringBuilder joined = new StringBuilder();
        for (RenderFlags line : all.lines)
        {
            String text = line.getInfo().getText();
            assertTrue(fm.stringWidth(text) <= 100, text);
            joined.append(text);
        }
        // Joining the lines back gives the original text, so wrapping neither drops nor adds
        // characters.
        assertEquals(SENTENCE, joined.toString());

        // capped: two lines, the end of the second replaced by the (hidden) truncation marker
        TextLines two = TextRenderer.wrapText(SENTENCE, f, Color.black, 100, 2, m);
        assertEquals(2, two.lines.size());
        assertEquals(1, two.getRenderFlags().infos.size());
        String second = all.lines.get(1).getInfo().getText();
        String cut = two.getRenderFlags().getInfo().getText();
        // The capped second line keeps the uncapped second line minus at least its last three
        // characters, and differs from it because a marker replaces the end.
        assertTrue(cut.startsWith(second.substring(0, second.length() - 3)));
        assertNotEquals(second, cut);

        assertEquals(1, TextRenderer.layoutLines("no break", f, Color.black).lines.size());
    }

    @Test
    void textBoundsMatchFontMetrics()
    {
        Graphics2D g = graphics(canvas());
        FontMetrics fm = g.getFontMetrics();
        // Width and height come straight from FontMetrics: the string width and the line height.
        assertEquals(fm.stringWidth("Hello"), TextRenderer.getTextBounds("Hello", g, fm).getWidth(), 0.0);
        assertEquals(fm.getHeight(), TextRenderer.getTextBounds("Hello", g, fm).getHeight(), 0.0);
    }

    @Test
    void drawsAtTheAnchor()
    {
        BufferedImage img = canvas();
        TextRenderer.drawAligned("Hello", graphics(img), 150, 60, Mode.TOP_LEFT, 0.0, 150, 60);
        int[] box = inked(img);
        assertTrue(box[0] >= 150 && box[1] >= 60, "right of and below the anchor");

        img = canvas();
        TextRenderer.drawAlignedBounds("Hello", graphics(img), 150, 60, Mode.BASELINE_RIGHT);
        box = inked(img);
        // Anchored at the baseline's right end, the ink ends at x 150 or before, starts more than
        // 20 pixels to the left, and "Hello" has no descenders below y 60.
        assertTrue(box[2] <= 150 && box[0] < 130 && box[3] <= 60, "left of and above the anchor");

        img = canvas();
        TextRenderer.drawRotated("Hello", graphics(img), Math.PI / 2, 50, 10);
        box = inked(img);
        assertTrue(box[3] - box[1] > box[2] - box[0], "rotated text is taller than wide");
        // Turning by a quarter turn makes the ink taller than wide; the 5-pixel slack at x allows
        // for glyph overhang.
        assertTrue(box[1] >= 10 && box[0] >= 45, "below the point, the glyphs' tops turned to the right");
    }

    private static BufferedImage sample()
    {
        BufferedImage img = new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 5; y++)
            for (int x = 0; x < 7; x++)
                img.setRGB(x, y, ((40 * x + 20 * y) << 24) | (x * 36 << 16) | (y * 60 << 8) | ((x * y * 7) & 0xff));
        return img;
    }

    private static ImageReader reader(byte[] png) throws Exception
    {
        // Uses the first registered PNG reader, which is enough to read the metadata tree.
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        reader.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(png)));
        return reader;
    }

    @Test
    void pngRoundTripsWithEachFilterWithAndWithoutAlpha() throws Exception
    {
        BufferedImage img = sample();
        int[] filters = {PngEncoder.FILTER_NONE, PngEncoder.FILTER_SUB, PngEncoder.FILTER_UP};
        for (boolean alpha : new boolean[] {false, true})
            for (int filter : filters)
            {
                // Each of the three filters is tried with and without an alpha channel, six
                // encodings in all.
                BufferedImage back = ImageIO.read(new ByteArrayInputStream(new PngEncoder(img, alpha, filter, 6).encode()));
                assertEquals(7, back.getWidth());
                assertEquals(5, back.getHeight());
                for (int y = 0; y < 5; y++)
                    for (int x = 0; x < 7; x++)
                        assertEquals(alpha ? img.getRGB(x, y) : img.getRGB(x, y) | 0xff000000, back.getRGB(x, y),
                                "alpha " + alpha + " filter " + filter + " at " + x + "," + y);
            }

        // more rows than one deflate group: the up filter must go on from the row before
        BufferedImage big = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 120; y++)
            for (int x = 0; x < 200; x++)
                big.setRGB(x, y, x * 7919 + y * 104729);
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(new PngEncoder(big, false, PngEncoder.FILTER_UP, 9).encode()));
        for (int y = 0; y < 120; y++)
            assertEquals(big.getRGB(199, y), back.getRGB(199, y), "row " + y);
    }

    @Test
    void pngWritesPhysOnlyWithDpi() throws Exception
    {
        PngEncoder encoder = new PngEncoder(sample());
        // Before setDpi no pHYs chunk is written.
        assertEquals(0, ((IIOMetadataNode) reader(encoder.encode()).getImageMetadata(0).getAsTree("javax_imageio_png_1.0"))
                .getElementsByTagName("pHYs").getLength());
        encoder.setDpi(300, 300);
        IIOMetadataNode phys = (IIOMetadataNode) ((IIOMetadataNode) reader(encoder.encode()).getImageMetadata(0)
                .getAsTree("javax_imageio_png_1.0")).getElementsByTagName("pHYs").item(0);
        // 300 dots per inch is 300 / 0.0254 = 11811 pixels per metre after rounding.
        assertEquals("11811", phys.getAttribute("pixelsPerUnitXAxis"));
        assertEquals("11811", phys.getAttribute("pixelsPerUnitYAxis"));
        assertEquals("meter", phys.getAttribute("unitSpecifier"));
    }

    @Test
    void imageHelpers()
    {
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 40, 30);
        g.dispose();

        BufferedImage small = ImageUtils.resize(img, 9, 7, true);
        assertEquals(new Dimension(9, 7), new Dimension(small.getWidth(), small.getHeight()));

        BufferedImage circle = ImageUtils.toCircle(img);
        // Cropping the 40x30 image to a circle gives the smaller side, 30, as its size.
        assertEquals(30, circle.getWidth());
        // The corner lies outside the circle and is fully transparent, while the centre keeps the
        // red fill.
        assertEquals(0, circle.getRGB(0, 0) >>> 24);
        assertEquals(0xffff0000, circle.getRGB(15, 15));

        ImageIcon icon = ImageUtils.scaleIcon(new ImageIcon(img), 20, 20, false);
        assertEquals(20, icon.getIconWidth());
        assertEquals(20, icon.getIconHeight());
        // The result is the smaller of the two axis ratios, 20 / 40 = 0.5 against 30 / 30 = 1.
        assertEquals(0.5, ImageUtils.ratio(new Dimension(40, 30), new Dimension(20, 30)), 1e-9);

        Color base = Color.decode(BorderStyles.colors[0]);
        assertEquals(new Color(base.getRed() + 4, base.getGreen() + 5, base.getBlue() + 8), ImageUtils.getBorderColor(2));

        DataRecord record = ImageUtils.createDataRecord(3, new String[] {"ab", "c"});
        assertEquals(3, record.type);
        // Each string's bytes are kept in order in the record, with the type stored as given.
        assertArrayEquals(new byte[][] {"ab".getBytes(), "c".getBytes()}, record.bytes);
        assertEquals("ab", ImageUtils.toText("ab".getBytes()));
    }

    @Test
    void progressBarFillsHalfAtFiftyPercent()
    {
        JProgressBar bar = new JProgressBar(0, 100);
        bar.setUI(new GradientProgressBarUI());
        bar.setValue(50);
        bar.setForeground(Color.blue);
        bar.setBackground(Color.white);
        bar.setSize(146, 20);
        BufferedImage img = new BufferedImage(146, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 146, 20);
        bar.getUI().paint(g, bar);
        g.dispose();

        int filled = 0;
        int right = 0;
        for (int x = 0; x < 146; x++)
        {
            int p = img.getRGB(x, 10);
            // A pixel counts as filled when its blue exceeds its red by more than 60, which a
            // white background never does.
            if ((p & 0xff) > ((p >> 16) & 0xff) + 60)
            {
                filled++;
                right = x;
            }
        }
        // inner width 146 - 12 = 134, half of it 67 (the white "50%" text covers a few fill pixels)
        assertTrue(filled > 55 && filled <= 67, "filled " + filled);
        // The fill's right end stays within the 6-pixel inset plus half the inner width, 6 + 67 =
        // 73.
        assertTrue(right <= 73, "right " + right);
    }
}
