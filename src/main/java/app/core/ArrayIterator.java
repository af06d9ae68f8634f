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

        Object[] values = list.keys;
        Object value = values[cursor];

        lastIndex = cursor;
        advance();

        return value;
    }

    @Override
    public Iterator iterator() {
        return this;

    }

    public ArrayList collect() {

        String boolObject = CacheMap.getLabel();

        ArrayList<Object> ret = new ArrayList<>(list.size);

        while (hasMore) {
            if (boolObject == null) {
                return ret;
            }

            ret.add(next());
        }

        return ret;
    }

    public void fill(ArrayList list) {

        String boolObject = CacheMap.getLabel();

        while (hasMore) {

            Object value = next();

            list.add(value);

            if (boolObject == null) {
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
