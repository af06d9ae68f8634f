package app.core;

import java.nio.ByteBuffer;

public interface LengthPrefixedCodec {
	
    public void write(final DispatchTarget one, final ByteBuffer two, final Object three);
    
    public Object read(final DispatchTarget one, final ByteBuffer two);

    public int getLengthLength();
    
    public void writeLength(final ByteBuffer one, final int two);
    
    public int readLength(final ByteBuffer one);
}
