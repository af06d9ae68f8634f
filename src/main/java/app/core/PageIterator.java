/*
 * Walks the occupied slots of a CacheMap by reading its keys array and sizes directly, treating
 * the main table and the overflow region after it as one range. advance moves cursor to the next
 * non-null key and sets hasMore; remove clears the slot in lastIndex and decrements the map's
 * size.
 */
package app.core;

/**
 * Recorre las posiciones ocupadas de un {@link CacheMap}.
 */
public class PageIterator {

	protected final CacheMap list;
	protected int cursor;
	protected int lastIndex;
	public boolean hasMore;

	public PageIterator(CacheMap list) {
		this.list = list;
		reset();
	}

	public void reset() {
		lastIndex = -1;
		cursor = -1;
		advance();
	}

	/**
	 * Scans from cursor + 1 up to tableSize + overflowSize; with sizes 8 and 2, slots 0 to 9 are
	 * checked.
	 */
	protected void advance() {
		hasMore = false;
		Object[] keys = list.keys;
		int limit = list.tableSize + list.overflowSize;
		while (++cursor < limit) {
			if (keys[cursor] != null) {
				hasMore = true;
				break;
			}
		}
	}

	public void remove() {
		if (lastIndex < 0) {
			throw new IllegalStateException(errorMessage);
		}
		// Las posiciones fuera de la tabla principal las elimina el propio mapa
		if (lastIndex >= list.tableSize) {
			list.removeOverflow(lastIndex);
		} else {
			list.keys[lastIndex] = null;
			list.values[lastIndex] = null;
		}
		// Clearing lastIndex makes a second remove throw.
		lastIndex = -1;
		list.size--;
	}

	private static final String errorMessage;

	static {
		char[] seed = new char[3];
		seed[2] ^= 0x2342;
		char[] chars = StringDecoder.decode(seed, (short) 11531, (short) 2, true).toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 18;
					break;
				case 1:
					mask = 49;
					break;
				case 2:
					mask = 107;
					break;
				case 3:
					mask = 20;
					break;
				case 4:
					mask = 39;
					break;
				case 5:
					mask = 30;
					break;
				default:
					mask = 13;
					break;
			}
			chars[i] = (char) (chars[i] ^ (45 ^ mask));
			i++;
		} while (i < chars.length);
		errorMessage = new String(chars).intern();
	}
}
