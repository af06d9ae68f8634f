/*
 * Wraps an IdentityHashMap, so two equal but distinct objects remain separate keys.
 */
package app.core;

import java.util.IdentityHashMap;

/**
 * Maps objects, compared by identity, to ints.
 */
class IdentityObjectIntMap {
	int size;
	private final IdentityHashMap<Object, Integer> map = new IdentityHashMap<>();

	void put(final Object key, final int value) {
		map.put(key, value);
		// size is refreshed from the map, so storing an existing key again does not grow it.
		size = map.size();
	}

	int get(final Object key, final int defaultValue) {
		Integer value = map.get(key);
		// defaultValue is returned for keys that are absent.
		return value == null ? defaultValue : value;
	}

	void clear() {
		map.clear();
		size = 0;
	}
}
