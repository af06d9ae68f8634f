package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Distinct choice values.
 */
public final class Choice implements Serializable
{

/**
 * The default choice.
 */
	public static final Choice DEFAULT;
	
/**
 * The alternative choice.
 */
	public static final Choice ALTERNATE;
	
/**
 * The extra choice.
 */
	public static final Choice EXTRA;


	static
	{
	
		String[] labels = new String[3];
		int count = 0;
		
		char[] packed = "\0\0\0\0\0\0\1\0\2\0\0".toCharArray();
		packed[10] ^= 0x2588;
		
		String text = StringDecoder.decode(packed, (short)29817, (byte)3, 5);
		int length = text.length();
		
		// Entries after the first one are preceded by their length.
		int segment = 6;
		int pos = -1;
		
		while (true) {
		
			pos++;
			char[] chars = text.substring(pos, pos + segment).toCharArray();
			
			int j = 0;
			
			do {
			
				int mask;
				
				switch (j % 7) {
				
					case 0: mask = 118; break;
					case 1: mask = 39; break;
					case 2: mask = 66; break;
					case 3: mask = 53; break;
					case 4: mask = 93; break;
					case 5: mask = 32; break;
					default: mask = 76; break;
				}
				
				chars[j] ^= 68 ^ mask;
				j++;
			
			} while (j < chars.length);
			
			labels[count++] = new String(chars).intern();
			
			pos += segment;
			
			if (pos >= length) break;
			
			segment = text.charAt(pos);
		}
		
		DEFAULT = new Choice(labels[2]);
		ALTERNATE = new Choice(labels[0]);
		EXTRA = new Choice(labels[1]);
	}


/**
 * Create an instance.
 *
 * @param label The choice's label.
 */
	private Choice(String label)
	{
	
		this.label = label;
	}
	

/**
 * {@inheritDoc}
 */

	public boolean equals(Object o)
	{
	
		ValueCodec[] columns = AbstractGridModel.getColumns();
		
		if (columns == null) {
		
			if (this == o) return true;
			
			if (!(o instanceof Choice)) return false;
		}
		
		Choice c = (Choice)o;
		
		return this.label.equals(c.label);
	}
	
	
/**
 * {@inheritDoc}
 */

	public int hashCode()
	{
	
		return this.label.hashCode();
	}
	
	
/**
 * Replaces deserialized instances with the corresponding constants.
 *
 * @exception ObjectStreamException Failed to resolve the instance.
 * @return The resolved object.
 */
	
	private Object readResolve() throws ObjectStreamException
	{
	
		ValueCodec[] columns = AbstractGridModel.getColumns();
		
		boolean equal = this.equals(Choice.DEFAULT);
		
		if (columns == null) {
		
			if (equal) return Choice.DEFAULT;
			
			if (this.equals(Choice.ALTERNATE)) return Choice.ALTERNATE;
			
			equal = this.equals(Choice.EXTRA);
		}
		
		return equal ? Choice.EXTRA : null;
	}
	

/**
 * Returns the choice's label.
 *
 * @return The choice's label.
 */
	public String toString()
	{
	
		return this.label;
	}
	
	
	private static final long serialVersionUID = -6097408511380545010L;
	
	
/**
 * The choice's label.
 */
	private String label;
}
