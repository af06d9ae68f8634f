package app.core;

/**
 * Writes, reads and copies one field of an object, found at its offset.
 */
abstract class FieldSchema {
	long offset;

	/**
	 * The schema argument is not kept; offset is 0 until it is set.
	 */
	FieldSchema(final Schema schema) {
	}

	public abstract void write(Output output, Object object);

	public abstract void read(Input input, Object object);

	public abstract void copy(Object source, Object target);
}
