/*
 * Tests the CodecContext codecs by writing values into an Output, reading them back through an
 * Input over the same bytes and comparing them. It also checks the copies codecs make, the
 * identity tables of ObjectReferences, and how ByteBufferInputStream behaves at the end of its
 * buffer.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.TimeZone;
import org.junit.jupiter.api.Test;

class CodecsTest {

	private final CodecContext context = new CodecContext();

	/**
	 * Writes every value into one Output in argument order and returns an Input over the finished
	 * bytes, so reads must come back in that same order.
	 */
	private Input written(Object... values) {
		Output output = new Output();
		for (Object value : values)
			context.writeObject(output, value);
		return new Input(output.toBytes());
	}

	@Test
	void roundTripKeepsValuesAndOrder() {
		// The calendar has a non-default zone, leniency, week settings and Gregorian change date,
		// so the equality check below fails if any of these is lost on the way through.
		GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("Asia/Tokyo"));
		calendar.setTimeInMillis(-1234567890123L);
		calendar.setLenient(false);
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setMinimalDaysInFirstWeek(4);
		calendar.setGregorianChange(new Date(0));
		Object[] values = { calendar, TimeZone.getTimeZone("America/New_York"), Map.class, int.class,
				Collections.EMPTY_LIST, 1.5f, Long.MIN_VALUE, -7, (short) 300,
				Collections.singletonMap(42L, 3.25f), new StringBuilder("abc\u00e9") };
		Input input = written(values);
		for (Object value : values) {
			Object read = context.readObject(input);
			// StringBuilder does not override equals, so builders are compared by their text.
			assertEquals(value instanceof StringBuilder ? value.toString() : value,
					read instanceof StringBuilder ? read.toString() : read);
		}
		// Once every written value has been read the buffer is empty, and one more read runs off
		// its end.
		assertThrows(BufferUnderflowException.class, () -> context.readObject(input));
	}

	@Test
	void copy() {
		Calendar calendar = Calendar.getInstance();
		// A Calendar copy must be a new object that is equal to the original.
		Object calendarCopy = context.getCodec(Calendar.class).copy(context, calendar);
		assertEquals(calendar, calendarCopy);
		assertNotSame(calendar, calendarCopy);
		StringBuilder builder = new StringBuilder("text");
		StringBuilder builderCopy = (StringBuilder) context.getCodec(StringBuilder.class).copy(context, builder);
		assertNotSame(builder, builderCopy);
		assertEquals("text", builderCopy.toString());
		Long value = 123456789L;
		// A Long is handed back as the same instance, not copied.
		assertSame(value, context.getCodec(Long.class).copy(context, value));
		// The Integer codec throws CodecException instead of returning a copy.
		assertThrows(CodecException.class, () -> context.getCodec(Integer.class).copy(context, 1));
	}

	@Test
	void references() {
		ObjectReferences references = new ObjectReferences();
		StringBuilder a = new StringBuilder("a");
		// Written ids go by identity: an equal builder that is a different object is unknown and
		// gets -1.
		int id = references.addWrittenObject(a);
		assertEquals(id, references.getWrittenId(a));
		assertEquals(-1, references.getWrittenId(new StringBuilder("a")));
		// The first read id handed out here is 0, which is why the object is looked up at 0.
		references.addReadObject(references.nextReadId(StringBuilder.class), a);
		assertSame(a, references.getReadObject(StringBuilder.class, 0));
		// Integer values are written without references, while StringBuilder values use them.
		assertFalse(references.useReferences(Integer.class));
		assertTrue(references.useReferences(StringBuilder.class));
		// the same builder as key and value is written once and read back as one object
		Map<?, ?> map = (Map<?, ?>) context.readObject(written(Collections.singletonMap(a, a)));
		Map.Entry<?, ?> entry = map.entrySet().iterator().next();
		assertSame(entry.getKey(), entry.getValue());
	}

	@Test
	void byteBufferInputStreamReadsToTheEnd() throws Exception {
		// Of the four bytes, the second one, 200, must come back unsigned, not as a negative byte.
		ByteBufferInputStream in = new ByteBufferInputStream(ByteBuffer.wrap(new byte[] { 1, (byte) 200, 3, 4 }));
		assertEquals(1, in.read());
		assertEquals(200, in.read());
		byte[] bytes = new byte[5];
		// Asking for four bytes at offset 1 with only two left copies those two, returns 2 and
		// leaves the rest of the array untouched.
		assertEquals(2, in.read(bytes, 1, 4));
		assertArrayEquals(new byte[] { 0, 3, 4, 0, 0 }, bytes);
		// At the end, both the single-byte read and the array read return -1.
		assertEquals(-1, in.read());
		assertEquals(-1, in.read(bytes, 0, 5));
	}
}
