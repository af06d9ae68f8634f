/*
 * Decodes the byte layout that Output writes, using a ByteBuffer that advances with each read.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads back the values an Output wrote, in the same order; reading past the end throws
 * BufferUnderflowException.
 */
public class Input {
	private final ByteBuffer buffer;

	public Input(final byte[] bytes) {
		buffer = ByteBuffer.wrap(bytes);
	}

	/**
	 * Each byte holds 7 value bits, lowest group first; bytes 0xAC 0x02 give 44 + (2 << 7) = 300.
	 */
	private long readVariable() {
		long value = 0;
		for (int shift = 0;; shift += 7) {
			byte b = buffer.get();
			value |= (long) (b & 0x7F) << shift;
			// A byte with its high bit clear is non-negative and ends the number.
			if (b >= 0)
				return value;
		}
	}

	public int readInt(final boolean variable) {
		// Output writes an int as its unsigned 32 bits, so the cast recovers negatives; for
		// example, -1 comes back as -1.
		return variable ? (int) readVariable() : buffer.getInt();
	}

	public long readLong(final boolean variable) {
		return variable ? readVariable() : buffer.getLong();
	}

	public short readShort() {
		return buffer.getShort();
	}

	public float readFloat() {
		return buffer.getFloat();
	}

	public double readDouble() {
		return buffer.getDouble();
	}

	public boolean readBoolean() {
		return buffer.get() != 0;
	}

	public String readString() {
		// A variable-length byte count comes first, then that many UTF-8 bytes.
		byte[] bytes = new byte[readInt(true)];
		buffer.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public StringBuilder readBuilder() {
		return new StringBuilder(readString());
	}
}
