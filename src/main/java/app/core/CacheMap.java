package app.core;

import java.util.Arrays;

/**
 * Hash map whose keys and values sit in two arrays: a main table of
 * {@code tableSize} slots, one per hash, followed by {@code overflowSize}
 * overflow slots for the keys whose slot is taken. A null key marks a free slot.
 */
public class CacheMap {

	private static String label = "";

	public Object[] keys;
	public Object[] values;
	public int size;
	int tableSize;
	int overflowSize;

	/**
	 * tableSize must be positive, since hashes are reduced modulo it. The arrays start with room
	 * for as many overflow slots as table slots.
	 */
	public CacheMap(int tableSize) {
		this.tableSize = tableSize;
		keys = new Object[tableSize * 2];
		values = new Object[tableSize * 2];
	}

	public static String getLabel() {
		return label;
	}

	public Object get(Object key) {
		int index = indexOf(key);
		return index < 0 ? null : values[index];
	}

	/**
	 * Returns the previous value for an equal key, else adds the pair and returns null. A null key
	 * throws, since its hashCode is called.
	 */
	public Object put(Object key, Object value) {
		int index = indexOf(key);
		if (index >= 0) {
			Object old = values[index];
			values[index] = value;
			return old;
		}
		// floorMod keeps the slot in 0..tableSize-1 for negative hashes too, e.g. hash -3 with
		// tableSize 4 gives slot 1.
		index = Math.floorMod(key.hashCode(), tableSize);
		if (keys[index] != null) {
			// first free overflow slot, else one more at the end
			index = tableSize;
			while (index < tableSize + overflowSize && keys[index] != null) {
				index++;
			}
			// Every overflow slot is taken, so the slot just past them is used. Both arrays double
			// when that slot is past their end, e.g. 8 to 16 with tableSize 4.
			if (index == tableSize + overflowSize) {
				if (index == keys.length) {
					keys = Arrays.copyOf(keys, index * 2);
					values = Arrays.copyOf(values, index * 2);
				}
				overflowSize++;
			}
		}
		keys[index] = key;
		values[index] = value;
		size++;
		return null;
	}

	public Object remove(Object key) {
		int index = indexOf(key);
		if (index < 0) {
			return null;
		}
		Object old = values[index];
		// Overflow slots go through removeOverflow so the searched range can shrink; a table slot
		// is simply freed.
		if (index >= tableSize) {
			removeOverflow(index);
		} else {
			keys[index] = null;
			values[index] = null;
		}
		size--;
		return old;
	}

	/**
	 * Frees an overflow slot and drops the free slots left at the end of the
	 * overflow part, so the other slots keep their places.
	 */
	void removeOverflow(int index) {
		keys[index] = null;
		values[index] = null;
		// Only trailing free slots are dropped; a free slot between taken ones stays, and put
		// reuses it.
		while (overflowSize > 0 && keys[tableSize + overflowSize - 1] == null) {
			overflowSize--;
		}
	}

	private int indexOf(Object key) {
		// The key's own slot first, then each overflow slot in order.
		int index = Math.floorMod(key.hashCode(), tableSize);
		if (key.equals(keys[index])) {
			return index;
		}
		for (index = tableSize; index < tableSize + overflowSize; index++) {
			if (key.equals(keys[index])) {
				return index;
			}
		}
		return -1;
	}
}
