/*
 * Walks the values of a CacheMap through PageIterator, exposing them as an Iterator that returns
 * itself as its Iterable. A second for-each over the same object therefore continues where the
 * first stopped unless reset is called.
 */
package pwl;

import app.core.CacheMap;
import app.core.Flags;
import app.core.PageIterator;
import java.util.ArrayList;
import java.util.Iterator;

public class ValueIterator extends PageIterator implements Iterator, Iterable {
    
    public ValueIterator(CacheMap source) {
        super(source);
    }
    
    public boolean hasNext() {
        return this.hasMore;
    }

    /**
     * Reads the value at cursor and records that index in lastIndex before advance moves on.
     */
    public Object next() {
        final Object value = list.values[this.cursor];
        this.lastIndex = this.cursor;
        advance();
        return value;
    }
    
    public Iterator iterator() {
        return this;
    }
    
    /**
     * The result list is presized to list.size. When Flags.isStrict is true, the loop breaks at
     * once and an empty list is returned.
     */
    public ArrayList toList() {
        boolean strict = Flags.isStrict();
        ArrayList<Object> result = 
                new ArrayList<Object>(list.size);
        while (this.hasMore) {
            try {
                if (strict)
                    break;
                result.add(this.next());
            } catch (SourceException ex) {
                throw (rethrow(ex));
            }
        }
        return result;
    }
    
    /**
     * Appends every remaining value when Flags.isVerbose is true; otherwise it appends only the
     * next one, if any remains.
     */
    public void addTo(ArrayList list) {
        boolean verbose = Flags.isVerbose();
        while (this.hasMore) {
            list.add(this.next());
            if (verbose) {
                continue;
            }
            break;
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
    
    private static final SourceException rethrow(SourceException se) {
        return se;
    }
}
