/*
 * Base Codec whose write ignores its input; subclasses supply read.
 */
package app.core;

public abstract class AbstractCodec implements Codec {
	public void write(Packet packet, Object object, Class type) {
		
	}	public abstract Object read(Packet packet, Context context, Class type);
	
	
}
