/*
 * Iterates over the keys array of a CacheMap, using the cursor, the lastIndex and the hasMore
 * state that PageIterator keeps and advance() moves forward. Each next() call reads one key,
 * records its slot in lastIndex for remove(), then advances. The object acts as its own Iterable,
 * so one instance can be walked only once until reset() is called. collect() and fill() drain the
 * remaining keys into a list and both consult CacheMap.getLabel().
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrayIterator extends PageIterator implements Iterable, Iterator {

    public ArrayIterator(CacheMap list) {
        super(list);
    }

    @Override
    public boolean hasNext() {
        return hasMore;

    }

    @Override
    public Object next() {

        // The key is read before advance() moves the cursor, so the returned value is always the
        // slot the cursor pointed at on entry.
        Object value = list.keys[cursor];

        lastIndex = cursor;
        advance();

        return value;
    }

    @Override
    public Iterator iterator() {
        return this;

    }

    public ArrayList collect() {

        String label = CacheMap.getLabel();

        // The list is presized to the map's size. When getLabel() returns null and keys remain,
        // the loop returns this list while it is still empty.
        ArrayList<Object> ret = new ArrayList<>(list.size);

        while (hasMore) {
            if (label == null) {
                return ret;
            }

            ret.add(next());
        }

        return ret;
    }

    /**
     * Appends to the caller's list rather than making a new one. When getLabel() is null, at most
     * one key is added before the loop stops.
     */
    public void fill(ArrayList list) {

        String label = CacheMap.getLabel();

        while (hasMore) {

            Object value = next();

            list.add(value);

            if (label == null) {
                break;
            }
        }
    }

    @Override
    public void remove() {
        super.remove();
    }

    @Override
    public void reset() {
        super.reset();
    }
}
