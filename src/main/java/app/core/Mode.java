/*
 * Builds fifteen shared constants of one serializable type when the class loads, each wrapping a
 * string. Two packed strings are split into length-prefixed chunks, each chunk is XOR-unmasked
 * into one slot of a fifteen-element array, and the constants take slots in a fixed mapping.
 * Equality, hashing and toString go by that string, and readResolve swaps a deserialized copy for
 * its shared constant so identity checks hold.
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Typesafe enumeration of a fixed set of serializable values.
 */
public final class Mode implements Serializable {

	private static final long serialVersionUID = 8219158940496719660L;

	public static final Mode TOP_LEFT;

	public static final Mode HALF_ASCENT_RIGHT;

	public static final Mode BOTTOM_RIGHT;
        
	public static final Mode HALF_ASCENT_LEFT;
        
	public static final Mode CENTER_RIGHT;
        
	public static final Mode BASELINE_RIGHT;
        
	public static final Mode TOP_RIGHT;
        
	public static final Mode BASELINE_CENTER;
        
	public static final Mode BOTTOM_LEFT;
        
	public static final Mode BASELINE_LEFT;
        
	public static final Mode CENTER_LEFT;
        
	public static final Mode BOTTOM_CENTER;
        
	public static final Mode HALF_ASCENT_CENTER;
        
	public static final Mode TOP_CENTER;
        
	public static final Mode CENTER;

	private String value;

	static {
		// One slot per constant; the two packed strings together must yield no more than fifteen
		// chunks, or count runs past the array.
		String[] values = new String[15];
		int count = 0;

		char[] firstSeed = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\1\0\2\0\0\3\0\0\0\4\0\0\0\0\5\0\0\0\0\0\6\0\0\0\0\0\0\7\0\0\0\0\0\0\0\10\0\0\0\0\0\0\0\0\11\0\0\0\0\0\0\0\0\0\12\0\0\0\0\0\0\0\0\0\0\13\0\0\0\0\0\0\0\0\0\0\0\14\0\0\0\0\0\0\0\0\0\0\0\0\314\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".toCharArray();
		firstSeed[313] ^= 0x33b5;
		String firstPacked = StringDecoder.decode(firstSeed, (short) 23201, (byte) 1, 5);
		int firstLength = firstPacked.length();
		char chunkLength = '\u0013';
		int offset = -1;
		// The first chunk's length comes from chunkLength and each later one is prefixed by a
		// length character: with 19, offset moves from -1 to 0, chars 0 to 18 are read, offset
		// lands on 19, and if still inside the string char 19 gives the next length and that chunk
		// starts at 20.
		while (true) {
			offset++;
			values[count++] = unmask(firstPacked.substring(offset, offset + chunkLength), 24);
			if ((offset += chunkLength) >= firstLength) {
				break;
			}
			chunkLength = firstPacked.charAt(offset);
		}

		char[] secondSeed = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0".toCharArray();
		secondSeed[9] ^= 0x785;
		String secondPacked = StringDecoder.decode(secondSeed, (short) 1628, (byte) 1, 0);
		int secondLength = secondPacked.length();
		chunkLength = '\u0019';
		offset = -1;
		while (true) {
			offset++;
			// Same walk as above, filling the following slots with key 84 instead of 24.
			values[count++] = unmask(secondPacked.substring(offset, offset + chunkLength), 84);
			if ((offset += chunkLength) >= secondLength) {
				break;
			}
			chunkLength = secondPacked.charAt(offset);
		}

		// Slot indices follow chunk order, not declaration order, so reordering chunks changes
		// which constant gets which value.
		TOP_LEFT = new Mode(values[0]);
		HALF_ASCENT_RIGHT = new Mode(values[11]);
		BOTTOM_RIGHT = new Mode(values[14]);
		HALF_ASCENT_LEFT = new Mode(values[9]);
		CENTER_RIGHT = new Mode(values[5]);
		BASELINE_RIGHT = new Mode(values[8]);
		TOP_RIGHT = new Mode(values[2]);
		BASELINE_CENTER = new Mode(values[7]);
		BOTTOM_LEFT = new Mode(values[12]);
		BASELINE_LEFT = new Mode(values[6]);
		CENTER_LEFT = new Mode(values[3]);
		BOTTOM_CENTER = new Mode(values[13]);
		HALF_ASCENT_CENTER = new Mode(values[10]);
		TOP_CENTER = new Mode(values[1]);
		CENTER = new Mode(values[4]);
	}

	/**
	 * XORs each character with key ^ mask, the mask cycling through seven values by position; for
	 * key 24 at position 0 that is 24 ^ 66 = 90. The do-while reads index 0 before checking
	 * length, so chunks must be non-empty.
	 */
	private static String unmask(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 66;
					break;
				case 1:
					mask = 110;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 120;
					break;
				case 4:
					mask = 54;
					break;
				case 5:
					mask = 115;
					break;
				default:
					mask = 59;
					break;
			}
			chars[i] = (char) (chars[i] ^ (key ^ mask));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

	private Mode(String value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Mode)) {
			return false;
		}
		Mode mode = (Mode) o;
		return value.equals(mode.value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	/**
	 * Called by Java serialization after reading an object; it returns the shared constant whose
	 * value equals the copy's, first match wins, and null when none matches.
	 */
	private Object readResolve() throws ObjectStreamException {
		if (equals(TOP_LEFT)) {
			return TOP_LEFT;
		}
		if (equals(HALF_ASCENT_RIGHT)) {
			return HALF_ASCENT_RIGHT;
		}
		if (equals(BOTTOM_RIGHT)) {
			return BOTTOM_RIGHT;
		}
		if (equals(HALF_ASCENT_CENTER)) {
			return HALF_ASCENT_CENTER;
		}
		if (equals(TOP_CENTER)) {
			return TOP_CENTER;
		}
		if (equals(CENTER)) {
			return CENTER;
		}
		if (equals(BASELINE_LEFT)) {
			return BASELINE_LEFT;
		}
		if (equals(CENTER_LEFT)) {
			return CENTER_LEFT;
		}
		if (equals(BOTTOM_CENTER)) {
			return BOTTOM_CENTER;
		}
		if (equals(TOP_RIGHT)) {
			return TOP_RIGHT;
		}
		if (equals(BASELINE_CENTER)) {
			return BASELINE_CENTER;
		}
		if (equals(BOTTOM_LEFT)) {
			return BOTTOM_LEFT;
		}
		if (equals(HALF_ASCENT_LEFT)) {
			return HALF_ASCENT_LEFT;
		}
		if (equals(CENTER_RIGHT)) {
			return CENTER_RIGHT;
		}
		if (equals(BASELINE_RIGHT)) {
			return BASELINE_RIGHT;
		}
		return null;
	}

	@Override
	public String toString() {
		return value;
	}

}
