/*
 * Encodes a boxed Long as a primitive long through Output.writeLong and decodes it through
 * Input.readLong, writing no type data.
 */
package app.core;

public class LongCodec extends ValueCodec {
    public LongCodec() {
        this.setSecondaryFlag(true);
    }
    
    public void writeLong(final CodecContext codecContext, final Output output, final Long n) {
        // The false flag must match the one readLong passes, or the reader would decode a
        // different encoding. A null Long throws on unboxing.
        output.writeLong(n.longValue(), false);
    }
    
    public Long readLong(final CodecContext codecContext, final Input input, final Class c) {
        return input.readLong(false);
    }
    
    @Override
    public Object read(final CodecContext codecContext, final Input input, final Class type) {
        return this.readLong(codecContext, input, type);
    }
    
    @Override
    public void write(final CodecContext codecContext, final Output output, final Object o) {
        this.writeLong(codecContext, output, (Long)o);
    }
}
