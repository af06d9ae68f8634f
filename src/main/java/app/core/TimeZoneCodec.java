/*
 * Serializes a TimeZone as its ID string alone and rebuilds it with TimeZone.getTimeZone, so
 * nothing beyond what the ID names is carried across.
 */
package app.core;

import java.util.TimeZone;

public class TimeZoneCodec extends ValueCodec {
    public TimeZoneCodec() {
        this.setSecondaryFlag(true);
    }
    
    public void writeTimeZone(final CodecContext codecContext, final Output output, final TimeZone timeZone) {
        output.writeString(timeZone.getID());
    }
    
    public TimeZone readTimeZone(final CodecContext codecContext, final Input input, final Class c) {
        // For an ID the running JVM does not recognise, getTimeZone returns GMT rather than
        // throwing.
        return TimeZone.getTimeZone(input.readString());
    }
    
    @Override
    public Object read(final CodecContext codecContext, final Input input, final Class type) {
        return this.readTimeZone(codecContext, input, type);
    }
    
    @Override
    public void write(final CodecContext codecContext, final Output output, final Object o) {
        this.writeTimeZone(codecContext, output, (TimeZone)o);
    }
}
