/*
 * Provides three fixed string-valued constants built once in a static initializer, with equality
 * and hashing by that string and serialization that maps a read-back instance to the matching
 * constant. The initializer runs a character array through StringDecoder into one packed string,
 * then splits it into chunks, unmasks and interns each one, and fills three slots in order. The
 * constructor is private, so FIRST, SECOND and THIRD are the only instances made outside
 * deserialization.
 */
package app.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enum-like constants.
 */
public final class NamedConstant implements Serializable {
  private static final long serialVersionUID = -8249740987565309567L;
  public static final NamedConstant FIRST;
  public static final NamedConstant SECOND;
  public static final NamedConstant THIRD;
  private String value;
  
  static {
    String[] ___strings = new String[3];
    int ___count = 0;
    String ___encryptedString = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\1\0\2\0\0";
    char[] ___charArray = ___encryptedString.toCharArray();
    ___charArray[9] ^= 0x58;
    String ___packed = StringDecoder.decode(___charArray, (short) 21587, (byte) 2, (short) 2);
    int ___len = ___packed.length();
    // The first chunk's length comes from this starting value; every later length is read from the
    // packed string itself.
    char ___c = '\u0018';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at index
    // 0.
    int ___idx = -1;
    while (true) {
      ___idx++;
      char[] ___target = ___packed.substring(___idx, ___idx + ___c).toCharArray();
      int ___idx2 = 0;
      // Each chunk is unmasked with 36 xor a key cycling over seven values.
      do {
        int ___key;
        switch (___idx2 % 7) {
          case 0:
            ___key = 84;
            break;
          case 1:
            ___key = 17;
            break;
          case 2:
            ___key = 55;
            break;
          case 3:
            ___key = 113;
            break;
          case 4:
            ___key = 88;
            break;
          case 5:
            ___key = 118;
            break;
          default:
            ___key = 26;
            break;
        }
        ___target[___idx2] = (char) (___target[___idx2] ^ (36 ^ ___key));
        ___idx2++;
      } while (___idx2 < ___target.length);
      String ___deencrypedString = new String(___target).intern();
      ___strings[___count++] = ___deencrypedString;
      // Advancing by the chunk length lands on the next length character, and the loop ends once
      // that position reaches the end of the packed string.
      if ((___idx += ___c) >= ___len) {
        break;
      }
      // The character after each chunk gives the length of the next one.
      ___c = ___packed.charAt(___idx);
    }
    // The slots are filled in chunk order, so each constant takes the chunk at its position.
    FIRST = new NamedConstant(___strings[0]);
    SECOND = new NamedConstant(___strings[1]);
    THIRD = new NamedConstant(___strings[2]);
  }
  
  private NamedConstant(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof NamedConstant)) {
      return false;
    }
    NamedConstant another = (NamedConstant) obj;
    // Comparing by value lets a deserialized copy equal its constant, which readResolve relies on.
    return value.equals(another.value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  /**
   * Serialization calls this after reading; returning the shared instance keeps identity
   * comparisons against the constants working after a round trip.
   */
  private Object readResolve() throws ObjectStreamException {
    if (this.equals(FIRST)) {
      return FIRST;
    }
    if (this.equals(SECOND)) {
      return SECOND;
    }
    if (this.equals(THIRD)) {
      return THIRD;
    }
    return null;
  }

  @Override
  public String toString() {
    return value;
  }
}
