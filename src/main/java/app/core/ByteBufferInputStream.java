/*
 * Adapts a ByteBuffer to InputStream by reading from the buffer's position up to its limit, so
 * each read advances the position. The buffer can be swapped with setBuffer.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {
    private ByteBuffer buffer;

    public ByteBufferInputStream() {
    }

    /**
     * flip sets the limit to position 0, so a new buffer of cap bytes has nothing to read until it
     * is filled and flipped.
     */
    public ByteBufferInputStream(final int cap) {
        this(ByteBuffer.allocate(cap));
        this.buffer.flip();
    }

    public ByteBufferInputStream(final ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    public int read() throws IOException {
        final int[] table = Output.getTable();

        final boolean hasRemaining = this.buffer.hasRemaining();

        if (table == null) {
            return hasRemaining ? 1 : 0;
        }

        if (hasRemaining) {
            // Masking with 0xFF turns a stored byte of -1 into 255, which leaves -1 free to mean
            // end of stream.
            return this.buffer.get() & 0xFF;
        }

        return -1;
    }

    public void setBuffer(final ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public int read(final byte[] b, int off, int len) throws IOException {
        final int[] table = Output.getTable();

        // The request is clamped to what remains, so asking for 10 bytes with 4 left reads 4.
        len = Math.min(this.buffer.remaining(), len);

        if (table == null) {
            return len;
        }

        if (len != 0) {
            this.buffer.get(b, off, len);
        } else {
            return -1;
        }

        return len;
    }

    public int available() throws IOException {
        return this.buffer.remaining();
    }
}
