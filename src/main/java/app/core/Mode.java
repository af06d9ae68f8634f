package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Typesafe enumeration of a fixed set of serializable values.
 */
public final class Mode implements Serializable {

	private static final long serialVersionUID = 8219158940496719660L;

	public static final Mode OPTION_0;

	public static final Mode OPTION_11;

	public static final Mode OPTION_14;
        
	public static final Mode OPTION_9;
        
	public static final Mode OPTION_5;
        
	public static final Mode OPTION_8;
        
	public static final Mode OPTION_2;
        
	public static final Mode OPTION_7;
        
	public static final Mode OPTION_12;
        
	public static final Mode OPTION_6;
        
	public static final Mode OPTION_3;
        
	public static final Mode OPTION_13;
        
	public static final Mode OPTION_10;
        
	public static final Mode OPTION_1;
        
	public static final Mode OPTION_4;

	private String value;

	static {
		String[] values = new String[15];
		int count = 0;

		char[] firstSeed = "".toCharArray();
		firstSeed[313] ^= 0x33b5;
		String firstPacked = StringDecoder.decode(firstSeed, (short) 23201, (byte) 1, 5);
		int firstLength = firstPacked.length();
		char chunkLength = '\u0013';
		int offset = -1;
		while (true) {
			offset++;
			values[count++] = unmask(firstPacked.substring(offset, offset + chunkLength), 24);
			if ((offset += chunkLength) >= firstLength) {
				break;
			}
			chunkLength = firstPacked.charAt(offset);
		}

		char[] secondSeed = "".toCharArray();
		secondSeed[9] ^= 0x785;
		String secondPacked = StringDecoder.decode(secondSeed, (short) 1628, (byte) 1, 0);
		int secondLength = secondPacked.length();
		chunkLength = '\u0019';
		offset = -1;
		while (true) {
			offset++;
			values[count++] = unmask(secondPacked.substring(offset, offset + chunkLength), 84);
			if ((offset += chunkLength) >= secondLength) {
				break;
			}
			chunkLength = secondPacked.charAt(offset);
		}

		OPTION_0 = new Mode(values[0]);
		OPTION_11 = new Mode(values[11]);
		OPTION_14 = new Mode(values[14]);
		OPTION_9 = new Mode(values[9]);
		OPTION_5 = new Mode(values[5]);
		OPTION_8 = new Mode(values[8]);
		OPTION_2 = new Mode(values[2]);
		OPTION_7 = new Mode(values[7]);
		OPTION_12 = new Mode(values[12]);
		OPTION_6 = new Mode(values[6]);
		OPTION_3 = new Mode(values[3]);
		OPTION_13 = new Mode(values[13]);
		OPTION_10 = new Mode(values[10]);
		OPTION_1 = new Mode(values[1]);
		OPTION_4 = new Mode(values[4]);
	}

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

	private Object readResolve() throws ObjectStreamException {
		if (equals(OPTION_0)) {
			return OPTION_0;
		}
		if (equals(OPTION_11)) {
			return OPTION_11;
		}
		if (equals(OPTION_14)) {
			return OPTION_14;
		}
		if (equals(OPTION_10)) {
			return OPTION_10;
		}
		if (equals(OPTION_1)) {
			return OPTION_1;
		}
		if (equals(OPTION_4)) {
			return OPTION_4;
		}
		if (equals(OPTION_6)) {
			return OPTION_6;
		}
		if (equals(OPTION_3)) {
			return OPTION_3;
		}
		if (equals(OPTION_13)) {
			return OPTION_13;
		}
		if (equals(OPTION_2)) {
			return OPTION_2;
		}
		if (equals(OPTION_7)) {
			return OPTION_7;
		}
		if (equals(OPTION_12)) {
			return OPTION_12;
		}
		if (equals(OPTION_9)) {
			return OPTION_9;
		}
		if (equals(OPTION_5)) {
			return OPTION_5;
		}
		if (equals(OPTION_8)) {
			return OPTION_8;
		}
		return null;
	}

	@Override
	public String toString() {
		return value;
	}

}
