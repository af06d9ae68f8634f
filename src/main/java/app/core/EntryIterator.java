/*
 * Walks a CacheMap's parallel keys and values arrays, returning each pair through the cursor,
 * lastIndex and advance() state that PageIterator keeps.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class EntryIterator extends PageIterator implements Iterable, Iterator {

    Entry entry;

    public EntryIterator(CacheMap list) {
        super(list);
        // A single Entry is reused on every call, so a returned entry is overwritten by the next
        // one. Callers must copy key and value if they need to keep them.
        entry = new Entry();
    }

    public Entry nextEntry() {

        // Reads the current slot when keys remain or when getLabel() is null. Otherwise it throws
        // NoSuchElementException.
        if (CacheMap.getLabel() == null || hasMore) {

            entry.value = list.values[cursor];
            entry.key = list.keys[cursor];
            lastIndex = cursor;

            advance();

            return entry;
        }

        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public Iterator iterator() {
        return this;
    }

    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public Object next() {
        return nextEntry();
    }

}
