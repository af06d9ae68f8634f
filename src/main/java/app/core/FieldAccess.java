/*
 * Reads and writes object fields directly through sun.misc.Unsafe at raw offsets, skipping access
 * checks and constructors. The Unsafe instance is fetched once, when the class is initialized.
 */
package app.core;

import java.lang.reflect.Field;
import sun.misc.Unsafe;

/**
 * Gets and sets a field of an object by its offset.
 */
final class FieldAccess {
	private static final Unsafe unsafe;

	static {
		try {
			// The singleton sits in a private static field, so reflection with setAccessible is
			// needed to read it.
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			unsafe = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException e) {
			// Any reflection failure makes initializing this class fail, so no accessor in it can
			// be used afterwards.
			throw new ExceptionInInitializerError(e);
		}
	}

	private FieldAccess() {
	}

	static double getDouble(final Object object, final long offset) {
		// Unsafe does not check the offset, so it must be the offset of a double field of the
		// object's class.
		return unsafe.getDouble(object, offset);
	}

	static void setDouble(final Object object, final long offset, final double value) {
		unsafe.putDouble(object, offset, value);
	}

	static String getString(final Object object, final long offset) {
		// The cast throws ClassCastException if the field holds something other than a String.
		return (String) unsafe.getObject(object, offset);
	}

	static void set(final Object object, final long offset, final Object value) {
		unsafe.putObject(object, offset, value);
	}
}
