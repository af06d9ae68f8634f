/*
 * Contract for codecs that store objects in a ByteBuffer behind a length prefix; getLengthLength
 * gives the size of the prefix that writeLength and readLength handle.
 */
package app.core;

import java.nio.ByteBuffer;

public interface LengthPrefixedCodec {
	
    public void write(final DispatchTarget target, final ByteBuffer buffer, final Object object);
    
    public Object read(final DispatchTarget target, final ByteBuffer buffer);

    public int getLengthLength();
    
    public void writeLength(final ByteBuffer buffer, final int length);
    
    public int readLength(final ByteBuffer buffer);
}
