/*
 * Provides two fixed string tokens as singletons that keep their identity through Java
 * serialization. A static initializer builds both values once from packed character data, and the
 * private constructor blocks other instances in code. equals and hashCode go by the wrapped
 * string, and readResolve maps a deserialized copy back onto the constant it matches.
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class SerialToken implements Serializable {
    private static final long serialVersionUID = -1470104570733183430L;
    public static final SerialToken primary;
    public static final SerialToken secondary;
    
    /**
     * The wrapped string; equality, hashing and toString all use it.
     */
    private String value;

    // Decodes both token values from one packed string; every value after the first
    // is preceded by a char holding its length.
    static {
        String[] values = new String[2];
        int count = 0;
        char[] encoded = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\4\0\0\0\0"
                .toCharArray();
        encoded[20] ^= 0x438f;
        String packed = StringDecoder.decode(encoded, (short) 15696, (short) 5, false);
        int packedLength = packed.length();
        // The first segment has a fixed length of 16. Each later length is read from the char that
        // follows the previous segment.
        char segmentLength = '\u0010';
        int index = 0;
        // Each pass transforms one segment and stores it, then stops once index reaches the end of
        // packed. values has room for two segments.
        while (true) {
            char[] chars = packed.substring(index, index + segmentLength).toCharArray();
            int pos = 0;
            do {
                int key;
                // Position modulo 7 picks the key, so position 7 reuses the key of position 0.
                // Each char is XORed with 120 ^ key.
                switch (pos % 7) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 77;
                        break;
                    case 2:
                        key = 89;
                        break;
                    case 3:
                        key = 66;
                        break;
                    case 4:
                        key = 24;
                        break;
                    case 5:
                        key = 112;
                        break;
                    default:
                        key = 113;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (120 ^ key));
                pos++;
            } while (pos < chars.length);
            // intern makes each value the canonical String instance for its text.
            values[count++] = new String(chars).intern();
            index += segmentLength;
            if (index >= packedLength) {
                break;
            }
            segmentLength = packed.charAt(index);
            index++;
        }
        primary = new SerialToken(values[0]);
        secondary = new SerialToken(values[1]);
    }
    
    private SerialToken(final String value) {
        this.value = value;
    }

    public boolean equals(final Object obj) {
    	if (this == obj) {
    		return true;
    	}
    	if (!(obj instanceof SerialToken)) {
    		return false;
    	}
    	return value.equals((((SerialToken)obj).value));
    }

    /**
     * Uses the same string as equals, so equal tokens hash alike.
     */
    public int hashCode() {
    	return value.hashCode();
    }
    
    /**
     * A deserialized token equal to primary or secondary is swapped for that constant, so ==
     * comparisons still hold. Any other value resolves to null.
     */
    private Object readResolve() throws ObjectStreamException {
    	SerialToken result = null;
    	if (this.equals(primary)) {
    		result = primary;
    	} else if (this.equals(secondary)) {
    		result = secondary;
    	}
    	return result;
    }
    
    public String toString() {
        return value;
    }
}
