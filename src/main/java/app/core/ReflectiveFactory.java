/*
 * Creates objects through an Instantiator delegate and turns any exception it throws into a
 * WrappedRuntimeException whose message is errorPrefix followed by the name TypeUtil.typeName
 * gives for the type.
 */
package app.core;

/**
 * A <code>Factory</code> implementation with an <code>Instantiator</code> delegate.
 */
class ReflectiveFactory implements Factory
{
	
	ReflectiveFactory(CodecContext context, Instantiator creator, Class type)
	{
	
		this.context = context;
		this.creator = creator;
		this.type = type;
	}
	

/**
 * {@inheritDoc}
 */

	public Object newInstance()
	{

		try {
		
			return this.creator.newInstance();
		
		} catch(Exception exc) {

			throw new WrappedRuntimeException(errorPrefix + TypeUtil.typeName(this.type),
				exc);
		}
	}
	
	
	final CodecContext context;
	
	final Instantiator creator;
	
	
/**
 * The instantiated object's base type.
 */
	final Class type;
	
	
/**
 * Prefix for failed instantiation error message.
 */
	private static final String errorPrefix;
	
	
	/**
	 * Builds errorPrefix once at class load: StringDecoder.decode yields the text, then each char
	 * is XORed with 56 and a mask that cycles through seven values by position.
	 */
	static
	{
	
		char[] packed = new char[8];
		packed[7] ^= 0x1ca9;
		
		char[] chars = StringDecoder.decode(packed, (short)17316, (byte)1, (short)0).toCharArray();
		
		int j = 0;
		
		do {
		
			int mask;
			
			switch (j % 7) {
			
				case 0: mask = 120; break;
				case 1: mask = 52; break;
				case 2: mask = 49; break;
				case 3: mask = 114; break;
				case 4: mask = 69; break;
				case 5: mask = 25; break;
				default: mask = 126; break;
			}
			
			chars[j] ^= 56 ^ mask;
			j++;
		
		} while (j < chars.length);
		
		errorPrefix = new String(chars).intern();
	}
}
