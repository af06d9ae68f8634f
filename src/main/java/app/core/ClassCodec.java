/*
 * Serializes java.lang.Class values by handing both directions to the codec context's class
 * registration, so only the context's encoding of the class reaches the stream.
 */
package app.core;

public class ClassCodec extends ValueCodec {
    public ClassCodec() {
        this.setSecondaryFlag(true);
        this.setPrimaryFlag(true);
    }
    
    public void writeClass(final CodecContext codecContext, final Output output, final Class clazz) {
        codecContext.writeClass(output, clazz);
    }
    
    public Class readClass(final CodecContext codecContext, final Input input, final Class c) {
        // The expected-type argument c is ignored, and the result is the type held by whatever
        // registration the context reads back.
        return codecContext.readClass(input).getType();
    }
    
    @Override
    public Object read(final CodecContext codecContext, final Input input, final Class type) {
        return this.readClass(codecContext, input, type);
    }
    
    @Override
    public void write(final CodecContext codecContext, final Output output, final Object o) {
        this.writeClass(codecContext, output, (Class)o);
    }
}
