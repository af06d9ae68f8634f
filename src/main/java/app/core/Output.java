package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes values as bytes, to be read back in the same order by an Input over toBytes().
 * An int or long written with the variable flag takes one byte per 7 bits in use.
 */
public class Output {
	private static int[] table = {};

	private ByteBuffer buffer = ByteBuffer.allocate(32);

	public static int[] getTable() {
		return table;
	}

	private ByteBuffer room(final int count) {
		// Grows to twice the capacity plus the request, so one call always fits, e.g. a full
		// 32-byte buffer needing 4 more grows to 68. flip keeps the bytes written so far.
		if (buffer.remaining() < count)
			buffer = ByteBuffer.allocate(buffer.capacity() * 2 + count).put(buffer.flip());
		return buffer;
	}

	private void writeVariable(long value) {
		// Seven bits per byte, lowest first, with the top bit set while more bytes follow; 300
		// becomes 0xAC 0x02.
		while ((value & ~0x7FL) != 0) {
			room(1).put((byte) (value & 0x7F | 0x80));
			value >>>= 7;
		}
		room(1).put((byte) value);
	}

	public void writeInt(final int value, final boolean variable) {
		// Masked to unsigned, so a negative int takes five bytes rather than ten.
		if (variable)
			writeVariable(value & 0xFFFFFFFFL);
		else
			room(4).putInt(value);
	}

	public void writeLong(final long value, final boolean variable) {
		if (variable)
			writeVariable(value);
		else
			room(8).putLong(value);
	}

	public void writeShort(final short value) {
		room(2).putShort(value);
	}

	public void writeFloat(final float value) {
		room(4).putFloat(value);
	}

	public void writeDouble(final double value) {
		room(8).putDouble(value);
	}

	public void writeBoolean(final boolean value) {
		room(1).put((byte) (value ? 1 : 0));
	}

	public void writeString(final String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		writeInt(bytes.length, true);
		room(bytes.length).put(bytes);
	}

	public void writeBuilder(final StringBuilder value) {
		writeString(value.toString());
	}

	public byte[] toBytes() {
		// Only the bytes written; the buffer's spare capacity is dropped.
		return Arrays.copyOf(buffer.array(), buffer.position());
	}
}
