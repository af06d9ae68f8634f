package app.core;

/**
 * A key and its value, as the map iterators hand them out.
 */
public class Entry {
	/**
	 * Plain mutable holder with no equals or hashCode, so entries compare by identity.
	 */
	public Object key;
	public Object value;
}
