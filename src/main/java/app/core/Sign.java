package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * A signed <code>double</code> value.
 */
public final class Sign implements Serializable
{

/**
 * The negative sign.
 */
	public static final Sign NEGATIVE;
	
/**
 * The positive sign.
 */
	public static final Sign POSITIVE;


	static
	{
	
		String[] names = new String[2];
		int count = 0;
		
		char[] packed = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\1\0".toCharArray();
		packed[11] ^= 0x2334;
		
		String text = StringDecoder.decode(packed, (short)7949, 1, true);
		int length = text.length();
		
		// Entries after the first one are preceded by their length.
		int segment = 22;
		int pos = -1;
		
		while (true) {
		
			pos++;
			char[] chars = text.substring(pos, pos + segment).toCharArray();
			
			int j = 0;
			
			do {
			
				int mask;
				
				switch (j % 7) {
				
					case 0: mask = 51; break;
					case 1: mask = 113; break;
					case 2: mask = 28; break;
					case 3: mask = 16; break;
					case 4: mask = 61; break;
					case 5: mask = 116; break;
					default: mask = 44; break;
				}
				
				chars[j] ^= 122 ^ mask;
				j++;
			
			} while (j < chars.length);
			
			names[count++] = new String(chars).intern();
			
			pos += segment;
			
			if (pos >= length) break;
			
			segment = text.charAt(pos);
		}
		
		NEGATIVE = new Sign(names[1],
			-1.0);
		POSITIVE = new Sign(names[0],
			+1.0);
	}


/**
 * Create an instance.
 *
 * @param name The sign's name.
 * @param value The sign's value.
 */
	private Sign(String name, double value)
	{
	
		this.name = name;
		this.value = value;
	}


/**
 * {@inheritDoc}
 */

	public boolean equals(Object o)
	{
	
		int flag = ControlFlags.equalityFlag();
		
		if (flag == 0) return Double.isNaN(this.value);
		
		if (this == o) return true;
		
		if (!(o instanceof Sign)) return false;
		
		Sign s = (Sign)o;
		
		return (this.value == s.value);
	}
	
	
/**
 * Returns the sign's value. The returned value is <code>-1.0</code>
 * for {@link #NEGATIVE} and <code>+1.0</code> for {@link #POSITIVE}.
 *
 * @return The sign's value.
 * @see #NEGATIVE
 * @see #POSITIVE
 */

	public double value()
	{
	
		return this.value;
	}

	
/**
 * {@inheritDoc}
 */

	public int hashCode()
	{
	
		long temp = Double.doubleToLongBits(this.value);
		
		return (int)(temp ^ (temp >>> 32));
	}
	
	
/**
 * Replaces deserialized instances with the corresponding constants.
 *
 * @exception ObjectStreamException Failed to resolve the instance.
 * @return The resolved object.
 */
	
	private Object readResolve() throws ObjectStreamException
	{
	
		int flag = ControlFlags.resolveFlag();
		
		boolean equal = this.equals(Sign.NEGATIVE);
		
		if (flag == 0) {
		
			if (equal) return Sign.NEGATIVE;
			
			equal = this.equals(Sign.POSITIVE);
		}
		
		return equal ? Sign.POSITIVE : null;
	}
	

/**
 * Returns the sign's name.
 *
 * @return The sign's name.
 */
	public String toString()
	{
	
		return this.name;
	}
	
	
	private static final long serialVersionUID = -4662815260201591676L;
	
	
/**
 * The sign's name.
 */
	private String name;
	
	
/**
 * The sign's value.
 */
	private double value;
}
