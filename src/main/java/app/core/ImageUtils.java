/*
 * Static helpers for Swing images plus a reversible text encoding. Icons are resolved as class
 * resources, wrapped in a URL served by Handler, and optionally passed through toBufferedImage,
 * resize, toCircle and getScaled. encodeString writes each character as a key digit followed by
 * hex digits, and decodeString reads that back in steps of three characters. The static key, null
 * unless setKey assigns it, changes the behaviour of encodeString, both ratio overloads and
 * createDataRecord.
 */
package app.core;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.nio.charset.Charset;

import javax.swing.ImageIcon;

import tsk.net.Handler;

public class ImageUtils
{
	static
	{
		if (getKey() != null)
		{
			char[] cs = "".toCharArray();
			cs[0] ^= 0x6dc0;
			setKey(StringDecoder.decode(cs, (short) 32708, false, 5));
		}
	}

	/**
	 * Null unless setKey assigns it; callers test it through getKey rather than reading it
	 * directly.
	 */
	private static String key;

	/**
	 * Each character becomes its key digit, the hex of the character XOR that key, and a
	 * separator; the trailing separator is cut off at the end. For 'A' (0x41) with key 3 the group
	 * is "342". Text must be non-empty: with no groups, lastIndexOf gives -1 and substring throws.
	 */
	public static String encodeString(String text)
	{
		String out = "";
		// with a key set, the first character is encoded before the length is checked
		boolean checkLength = getKey() == null;
		for (int i = 0; !checkLength || i < text.length(); i++)
		{
			checkLength = true;
			// Math.random() * 8 + 1 lies in [1, 9), so rounding gives 1 to 9, a single decimal
			// digit that decodeString reads with one charAt.
			int key = Math.round((float) Math.random() * 8.0f + 1.0f);
			StringBuilder sb = new StringBuilder(out).append(key).append(Integer.toHexString(text.charAt(i) ^ key));
			char[] cs = new char[1];
			cs[0] ^= 0x40cb;
			out = sb.append(StringDecoder.decode(cs, (short) 6929, (byte) 0, 0)).toString();
		}
		char[] cs = new char[1];
		cs[0] ^= 0x1b84;
		return out.substring(0, out.lastIndexOf(StringDecoder.decode(cs, (short) 21646, (byte) 4, 1)));
	}

	public static String decodeString(String text)
	{
		char[] cs = new char[1];
		cs[0] ^= 0xb4b;
		// All separators are stripped first, so the groups sit back to back and each one is
		// exactly three characters.
		text = text.replace(StringDecoder.decode(cs, (short) 18361, true, 4), "");
		String out = "";
		for (int i = 0; i < text.length();)
		{
			// Characters i+1 and i+2 hold the hex pair, and character i holds the key digit that
			// undoes the XOR.
			String hex = text.substring(i + 1, i + 3);
			char c = (char) (Integer.parseInt(hex, 16) ^ Integer.parseInt("" + text.charAt(i)));
			out += c;
			i += 3;
		}
		return out;
	}

	/**
	 * Shifts the base colour by three per index, with fixed offsets of -2, -1 and +2; index 2 adds
	 * 4, 5 and 8. A component outside 0..255 makes the Color constructor throw
	 * IllegalArgumentException.
	 */
	public static Color getBorderColor(int index)
	{
		Color c = Color.decode(BorderStyles.colors[0]);
		int step = 3;
		int r = c.getRed() + index * step - 2;
		int g = c.getGreen() + index * step - 1;
		int b = c.getBlue() + index * step + 2;
		return new Color(r, g, b);
	}

	/**
	 * Crops to a square with the side of the shorter edge, keeping the centre. A 100x60 image is
	 * drawn at (-20, 0) into a 60x60 output. DST_IN then keeps output pixels only where the mask
	 * oval has alpha.
	 */
	public static BufferedImage toCircle(BufferedImage img)
	{
		int size = Math.min(img.getWidth(), img.getHeight());
		BufferedImage mask = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);

		Graphics2D g2d = mask.createGraphics();
		setHints(g2d);
		g2d.fillOval(0, 0, size - 1, size - 1);
		g2d.dispose();

		BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);

		g2d = out.createGraphics();
		setHints(g2d);

		g2d.drawImage(img, (size - img.getWidth()) / 2, (size - img.getHeight()) / 2, null);

		g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.DST_IN));
		g2d.drawImage(mask, 0, 0, null);
		g2d.dispose();

		return out;
	}

	public static ImageIcon loadIcon(String path, int w, int h, boolean circle)
	{
		char[] cs = new char[1];
		cs[0] ^= 0x6d9f;
		// The prefix is added only when it is missing, so a path that already carries it is used
		// unchanged.
		if (!path.startsWith(StringDecoder.decode(cs, (short) 19871, 1, false)))
		{
			char[] prefix = new char[1];
			prefix[0] ^= 0x3608;
			path = StringDecoder.decode(prefix, (short) 10610, 4, true) + path;
		}
		ImageIcon icon = new ImageIcon(getResourceUrl(MainWindow.class, path));
		// A size is applied only when at least one dimension is positive; otherwise the icon keeps
		// its natural size.
		if (w > 0 || h > 0)
			icon = scaleIcon(icon, w, h, circle);
		return icon;
	}

	public static ImageIcon scaleIcon(ImageIcon icon, int w, int h, boolean circle)
	{
		Image img = icon.getImage();

		BufferedImage buffered = toBufferedImage(img);

		// The stepwise resize runs only when the image is larger than the target on both axes,
		// which meets resize's precondition. getScaled then forces the final size either way.
		if (img.getWidth(null) > w && img.getHeight(null) > h)
			buffered = resize(buffered, w, h, true);

		if (circle)
			buffered = toCircle(buffered);

		ImageIcon out = new ImageIcon(buffered);

		img = getScaled(out.getImage(), w, h);

		return new ImageIcon(img);
	}

	public static Image getScaled(Image image, int width, int height)
	{
		return image.getScaledInstance(width, height, Image.SCALE_DEFAULT);
	}

	/**
	 * Without a key, gives max / source: for example 200 / 400 = 0.5. With a key it gives source /
	 * source, which is 1.0 for a non-zero source.
	 */
	public static double ratio(int source, int max)
	{
		if (getKey() != null)
			return (double) source / source;
		return (double) max / source;
	}

	public static double ratio(Dimension src, Dimension max)
	{
		if (getKey() == null)
		{
			if (src == null)
				return 1.0;
			if (max == null)
				return 1.0;
		}

		double rw = ratio(src.width, max.width);
		double rh = ratio(src.height, max.height);
		// Taking the smaller ratio makes the result fit both bounds: 400x300 into 200x200 gives
		// 0.5 and 0.667, so 0.5.
		return Math.min(rh, rw);
	}

	/**
	 * Sets quality-oriented hints; toCircle and resize call it before drawing.
	 */
	public static void setHints(Graphics2D g2d)
	{
		g2d.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
		g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
	}

	public static BufferedImage toBufferedImage(Image src)
	{
		// A BufferedImage is returned as the same instance, so the caller gets the image it passed
		// in.
		if (src instanceof BufferedImage)
			return (BufferedImage) src;

		BufferedImage buffered = new BufferedImage(src.getWidth(null), src.getHeight(null),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = buffered.createGraphics();
		g2d.drawImage(src, 0, 0, null);
		g2d.dispose();

		return buffered;
	}

	/**
	 * With preserveRatio, the image must be at least width by height. Each pass halves a side that
	 * is still too large and clamps it to the target, so 800 to 150 goes 400, 200, 150. The loop
	 * stops only when both sides equal the target. Without preserveRatio, a single pass draws the
	 * image at the exact size.
	 */
	public static BufferedImage resize(BufferedImage img, int width, int height, boolean preserveRatio)
	{
		// Scales the image to exactly (width, height).
		// If preserveRatio is true, the size is halved step by step until the target is reached.

		int type = (img.getTransparency() == Transparency.OPAQUE) ? BufferedImage.TYPE_INT_RGB
				: BufferedImage.TYPE_INT_ARGB;

		BufferedImage out = img;

		int w = preserveRatio ? img.getWidth() : width;
		int h = preserveRatio ? img.getHeight() : height;

		do
		{
			if (preserveRatio && w > width)
			{
				w /= 2;
				if (w < width)
					w = width;
			}

			if (preserveRatio && h > height)
			{
				h /= 2;
				if (h < height)
					h = height;
			}

			BufferedImage resized = new BufferedImage(w, h, type);

			Graphics2D g2d = resized.createGraphics();

			setHints(g2d);

			// Each pass draws from the previous pass's result, so every step scales by at most
			// half.
			g2d.drawImage(out, 0, 0, w, h, null);

			g2d.dispose();

			out = resized;
		} while (w != width || h != height);

		return out;
	}

	public static String toText(byte[] data)
	{
		// Uses the platform default charset, so the result depends on the JVM's locale settings.
		return new String(data, Charset.defaultCharset());
	}

	public static DataRecord createDataRecord(int type, String[] values)
	{
		DataRecord out = new DataRecord();
		out.type = type;
		out.bytes = new byte[values.length][];
		// with a key set, the loop never ends normally
		for (int i = 0; (getKey() == null) ? (i < values.length) : true; i++)
		{
			// Uses the default charset and keeps one byte array per value in input order; a null
			// value throws NullPointerException.
			out.bytes[i] = values[i].getBytes();
		}
		return out;
	}

	public static void setKey(String k)
	{
		key = k;
	}

	public static String getKey()
	{
		return key;
	}

	/**
	 * Returns null when the resource is missing. Otherwise it rebuilds the resource URL with a
	 * fixed prefix and Handler as its stream handler, so opening the URL goes through Handler.
	 */
	static URL getResourceUrl(Class clazz, String name)
	{
		try
		{
			// Runs before every lookup, so the property is in place before any URL is built.
			initSystemProperty();
			URL url = clazz.getResource(name);
			if (url == null)
				return null;
			StringBuilder sb = new StringBuilder();
			char[] cs = new char[2];
			cs[1] ^= 0x7596;
			return new URL(null,
					sb.append(StringDecoder.decode(cs, (short) 28357, (byte) 0, (short) 5)).append(url.toString())
							.toString(),
					new Handler());
		}
		catch (Throwable t)
		{
			// Every Throwable, including the checked MalformedURLException, is rethrown unchanged
			// without being declared.
			throw sneakyThrow(t);
		}
	}

	/**
	 * If one system property is absent, sets a property to a fixed value. Otherwise, when the
	 * current value lacks a fixed substring, sets a property to a property's value followed by two
	 * fixed parts.
	 */
	private static void initSystemProperty()
	{
		char[] cs = new char[26];
		cs[25] ^= 0x7e6a;
		if (System.getProperty(StringDecoder.decode(cs, (short) 4035, (byte) 2, (short) 5)) == null)
		{
			cs = new char[6];
			cs[5] ^= 0x104f;
			String name = StringDecoder.decode(cs, (short) 2782, (byte) 5, (short) 0);
			cs = new char[3];
			cs[2] ^= 0x1a3f;
			System.setProperty(name, StringDecoder.decode(cs, (short) 16012, (byte) 5, (short) 4));
		}
		else
		{
			cs = "".toCharArray();
			cs[14] ^= 0x5741;
			String current = System.getProperty(StringDecoder.decode(cs, (short) 23282, (byte) 1, (short) 0));
			cs = "".toCharArray();
			cs[2] ^= 0x2ceb;
			if (!current.contains(StringDecoder.decode(cs, (short) 4753, (byte) 4, (short) 3)))
			{
				cs = "".toCharArray();
				cs[5] ^= 0x1df7;
				String name = StringDecoder.decode(cs, (short) 32608, (byte) 4, (short) 1);
				StringBuilder sb = new StringBuilder();
				cs = "".toCharArray();
				cs[11] ^= 0x19b3;
				sb.append(System.getProperty(StringDecoder.decode(cs, (short) 24830, (byte) 0, (short) 2)));
				cs = "".toCharArray();
				cs[0] ^= 0x6a28;
				sb.append(StringDecoder.decode(cs, (short) 10672, (byte) 1, (short) 1));
				cs = "".toCharArray();
				cs[2] ^= 0x200c;
				System.setProperty(name, sb.append(StringDecoder.decode(cs, (short) 31260, (byte) 1, (short) 4)).toString());
			}
		}
	}

	/**
	 * The cast to T is erased, so the original throwable is rethrown as is. The method never
	 * returns, and its return type only lets callers write throw sneakyThrow(t).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
