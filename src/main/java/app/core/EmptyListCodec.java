package app.core;

import java.util.Collections;

public class EmptyListCodec extends ValueCodec {

    public EmptyListCodec() {
        this.setSecondaryFlag(true);
    }

    @Override
    public void write(CodecContext context, Output stream, Object value) {
        // No additional data to write for an empty list
    }

    @Override
    public Object read(CodecContext context, Input stream, Class type) {
        return Collections.EMPTY_LIST;
    }

}
