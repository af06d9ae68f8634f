package app.core;

/**
 * Gives ids to the objects written and read, so that an object met again is written as its id.
 */
public interface ReferenceTracker {
	void setKryo(CodecContext codecContext);

	int addWrittenObject(Object o);

	/** -1 for an object not written yet. */
	int getWrittenId(Object o);

	/**
	 * CodecContext asks for the id after reading the value, as ids are given after writing.
	 */
	int nextReadId(Class clazz);

	void addReadObject(int id, Object o);

	Object getReadObject(Class clazz, int id);

	void reset();

	boolean useReferences(Class clazz);
}
