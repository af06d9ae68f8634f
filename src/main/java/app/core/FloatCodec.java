/*
 * Writes a boxed Float as a single primitive float and reads it back boxed, with no type
 * information on the stream.
 */
package app.core;

public class FloatCodec extends ValueCodec {
    public FloatCodec() {
        this.setSecondaryFlag(true);
    }
    
    public void writeFloat(final CodecContext codecContext, final Output output, final Float n) {
        // Unboxing here means a null Float throws NullPointerException rather than writing
        // anything.
        output.writeFloat(n.floatValue());
    }
    
    public Float readFloat(final CodecContext codecContext, final Input input, final Class c) {
        return input.readFloat();
    }
    
    @Override
    public Object read(final CodecContext codecContext, final Input input, final Class type) {
        return this.readFloat(codecContext, input, type);
    }
    
    @Override
    public void write(final CodecContext codecContext, final Output output, final Object o) {
        this.writeFloat(codecContext, output, (Float)o);
    }
}
