/*
 * Tracks object identities during one serialization pass. Written objects get sequential ids in an
 * identity map, and read objects sit in a list indexed by id so later back-references can fetch
 * them. reset empties both tables between passes. Flags.isEnabled() changes how read slots are
 * filled and which classes use references.
 */
package app.core;

import java.util.ArrayList;

public class ObjectReferences implements ReferenceTracker {
    protected final ArrayList readObjects;
    protected CodecContext codecContext;
    protected final IdentityObjectIntMap writtenObjects;
    
    public ObjectReferences() {
        this.writtenObjects = new IdentityObjectIntMap();
        this.readObjects = new ArrayList();
    }
    
    public void setKryo(final CodecContext codecContext) {
        this.codecContext = codecContext;
    }
    
    public int addWrittenObject(final Object o) {
        // The id is the map's size before insertion, so the first object gets 0, the second gets
        // 1, and so on.
        final int id = this.writtenObjects.size;
        this.writtenObjects.put(o, id);
        return id;
    }
    
    public int getWrittenId(final Object o) {
        // Returns -1 for an object never added. Lookups compare by identity, not equals.
        return this.writtenObjects.get(o, -1);
    }
    
    public int nextReadId(final Class clazz) {
        // The class argument is ignored. The next id is the current list length, which is the slot
        // a plain append in addReadObject fills.
        return this.readObjects.size();
    }
    
    public void addReadObject(final int n, final Object o) {
        final boolean flag = Flags.isEnabled();
        try {
            if (!flag) {
                // With the flag off, an id equal to the list length is appended directly. For
                // example, with size 3 and n 3, the object lands at index 3.
                if (n == this.readObjects.size()) {
                    this.readObjects.add(o);
                    return;
                }
            }
            // pads the list with nulls until the id fits, then stores the object
            while (true) {
                if (n < this.readObjects.size()) {
                    this.readObjects.set(n, o);
                    break;
                }
                this.readObjects.add(null);
                if (flag) {
                    break;
                }
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
    }
    
    public Object getReadObject(final Class clazz, final int n) {
        try {
            // Ids past the end of the list yield null instead of an IndexOutOfBoundsException.
            if (n < this.readObjects.size()) {
                return this.readObjects.get(n);
            }
            return null;
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
    }
    
    public void reset() {
        this.readObjects.clear();
        this.writtenObjects.clear();
    }
    
    public boolean useReferences(final Class clazz) {
        final boolean flag = Flags.isEnabled();
        try {
            boolean result = TypeUtil.isWrapperType(clazz);
            // With the flag off, the wrapper check is inverted, so references are used for every
            // type except wrapper types. With it on, the raw check is returned.
            if (!flag) {
                result = !result;
            }
            return result;
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
    }

    /**
     * Returns the exception unchanged so callers can write throw passThrough(ex).
     */
    private static SerializationException passThrough(SerializationException exception) {
        return exception;
    }
}
