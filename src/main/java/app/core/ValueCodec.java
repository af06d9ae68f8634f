/*
 * Abstract base for codecs. Subclasses supply write and read and may override configure, which
 * does nothing here, and copy. Each instance holds two boolean flags. A static String registry,
 * shared by all codecs, is created with three null slots at class load if unset, and errorPrefix
 * is built once in a second static block.
 */
package app.core;

/**
 * Die Klasse ValueCodec stellt die Utility Methoden für die Codecs von basis
 * Objecten bereit, sowie auch als Abstrakte Klasse die nun auch erweiterungsfähig
 * ist fuer jegliche selber zu definierende Standard Objecten.
 */

public abstract class ValueCodec {
	private boolean primaryFlag;
	private boolean secondaryFlag;

	private static String[] registry;

	static {
		// Fills the registry only while it is null. setRegistry can replace it later.
		if (getRegistry() == null)
			setRegistry(new String[3]);
	}

	public ValueCodec( ) { }

	public ValueCodec(final boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public ValueCodec(final boolean primaryFlag, final boolean secondaryFlag) {
		this.primaryFlag = primaryFlag;
		this.secondaryFlag = secondaryFlag;
	}

	public abstract void write(final CodecContext context, final Output output,
			final Object object);

	public abstract Object read(final CodecContext context,
			final Input input, final Class type);

	public boolean getPrimaryFlag() {
		return primaryFlag;
	}

	public void setPrimaryFlag(final boolean primaryFlag) {
		this.primaryFlag = primaryFlag;
	}

	public boolean getSecondaryFlag() {
		return secondaryFlag;
	}

	public void setSecondaryFlag(final boolean secondaryFlag) {
		this.secondaryFlag = secondaryFlag;
	}

	public void configure(final CodecContext context,
			final Class[] genericTypes) {
	}

	/**
	 * Returns the same object only when secondaryFlag is set. For example, a codec built with
	 * (false, true) returns obj itself, while one built with () throws with the class name
	 * appended.
	 */
	public Object copy(final CodecContext context, final Object obj) {
		if (secondaryFlag) {
			return obj;
		}
		throw new CodecException(errorPrefix + getClass().getName());
	}

	/**
	 * Final and set once by the static block below, which runs at class load.
	 */
	private static final String errorPrefix;

	// Decodes the prefix of the message thrown by copy()
	static {
	    char[] encoded = new char[2];
	    encoded[1] ^= 0x59d4;
	    char[] chars = StringDecoder.decode(encoded, (short) 10898, (short) 0, true).toCharArray();
	    int i = 0;
	    do {
	        int key;
	        switch (i % 7) {
	            case 0:
	                key = 53;
	                break;
	            case 1:
	                key = 70;
	                break;
	            case 2:
	                key = 81;
	                break;
	            case 3:
	                key = 19;
	                break;
	            case 4:
	                key = 88;
	                break;
	            case 5:
	                key = 62;
	                break;
	            default:
	                key = 125;
	                break;
	        }
	        // Index modulo 7 picks the key. At index 0 the key is 53, so 53 ^ 53 = 0 leaves that
	        // char unchanged.
	        chars[i] = (char) (chars[i] ^ (53 ^ key));
	        i++;
	    } while (i < chars.length);
	    errorPrefix = new String(chars).intern();
	}

	/**
	 * Replaces the array for every codec at once. The array is stored as given.
	 */
	public static void setRegistry( final String[] registry) {
		ValueCodec.registry = registry;
	}
	
	public static String[] getRegistry( ) {
		return registry;
	}
}
