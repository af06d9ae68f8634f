/*
 * Stores objects by integer index in a growable array, where size is one past the highest index
 * ever put rather than a count of non-null slots. put grows the array and raises size, get and
 * indexOf look only below size, and clear nulls every slot but keeps the array. Because the
 * element array is transient, writeObject and readObject carry the slots in their own format after
 * the default fields, and readObject rebuilds the array through put. Several methods branch on a
 * value read from FlowState at the start of the call.
 */
package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class SparseObjectArray implements Cloneable, Serializable {
    private static final long serialVersionUID = 7789833772597351595l;

    public static final int DEFAULT_CAPACITY = 8;

    /**
     * Its length can exceed size; it is reallocated in readObject at the restored size.
     */
    private transient Object[] elements;
    private int size = 0;
    /**
     * Extra slots added past the index when put grows the array on the flag-set path.
     */
    private int growth = DEFAULT_CAPACITY;

    /**
     * Built once at class load by StringDecoder and the position-keyed XOR below, interned, and
     * used as the message put throws for a negative index.
     */
    private static final String indexErrorMessage;

    static {
        char[] chars = new char[11];
        chars[10] = (char)((int)chars[10] ^ 3316);
        char[] chars0 = StringDecoder.decode(chars,
        (short) 12109,
        1,
        false).toCharArray();
        int charslen0 = chars0.length;
        // every character is xored with a fixed key and a key that cycles by position
        int key = 28;
        int i2 = 0;
        do {
            switch (i2 % 7) {
              case 0:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 86));
                break;
              case 1:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 126));
                break;
              case 2:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 106));
                break;
              case 3:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 109));
                break;
              case 4:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 10));
                break;
              case 5:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 120));
                break;
              default:
                chars0[i2] = (char)((int)chars0[i2] ^ (key ^ 51));
            }
            i2++;
        } while (i2 < charslen0);
        indexErrorMessage = new String(chars0).intern();
    }

    /**
     * Eight slots with a growth step of eight; the constructors are protected, so instances come
     * from subclasses or this package.
     */
    protected SparseObjectArray() {
        this(DEFAULT_CAPACITY);
    }

    protected SparseObjectArray(int initialCapacity) {
        // The initial capacity doubles as the growth step.
        this(initialCapacity, initialCapacity);
    }

    protected SparseObjectArray(int initialCapacity, int capacityIncrement) {
        this.elements = new Object[initialCapacity];
        this.growth = capacityIncrement;
    }

    public void clear() {
        // The array length is kept, so later puts below it need no reallocation on the flag-set
        // path.
        Arrays.fill(this.elements, null);
        this.size = 0;
    }

    public Object clone() throws CloneNotSupportedException {
        int flag = FlowState.primary();
        SparseObjectArray r = (SparseObjectArray)super.clone();
        if (flag != 0) {
            return this;
        }
        if (elements == null) {
            return r;
        }
        // The clone gets its own array, so puts on one do not change slots in the other; the
        // element objects themselves are shared.
        r.elements = new Object[elements.length];
        System.arraycopy(elements, 0, r.elements, 0, elements.length);
        return r;
    }

    public boolean equals(Object object) {
        int flag = FlowState.primary();
        if (flag == 0) {
            if (object == null) {
                return false;
            }
            if (object == this) {
                return true;
            }
            if (!(object instanceof SparseObjectArray)) {
                return false;
            }
        }
        SparseObjectArray that = (SparseObjectArray)object;
        int valueCount = this.size();
        // with the flag set only the first slot is compared
        if (flag != 0) {
            return FeatureFlags.valuesEqual(this.get(0), that.get(0));
        }
        // Sizes must match and every slot below size must pass FeatureFlags.valuesEqual; array
        // lengths and slots past size are ignored.
        if (that.size() != valueCount) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            if (!FeatureFlags.valuesEqual(this.get(i), that.get(i))) {
                return false;
            }
        }
        return true;
    }

    protected Object get(int index) {
        int flag = FlowState.primary();
        if (flag == 0 && index < 0) {
            return null;
        }
        // Slots at or past size read as null even when the array is longer.
        return (index < size) ? elements[index] : null;
    }

    public int hashCode() {
        // Seeded with size and mixed with 31 per slot, a null slot adding 0; size 1 holding an
        // element whose hash is 7 gives 31*1+7 = 38.
        int hash = size;
        for (int i = 0; i < size; i++) {
            hash = 31 * hash + Objects.hashCode(elements[i]);
        }
        return hash;
    }

    protected int indexOf(Object object) {
        int flag = FlowState.primary();
        int i = 0;
        // with the flag set the first slot is checked before the size is
        if (flag != 0) {
            if (elements[0] == object) {
                return 0;
            }
            i = 1;
        }
        for (; i < size; i++) {
            // Compares by identity, not equals; -1 means no slot below size holds this object.
            if (elements[i] == object) {
                return i;
            }
        }
        return -1;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        int flag = FlowState.secondary();
        // Restores size and growth before the array is rebuilt.
        in.defaultReadObject();
    
        elements = new Object[size];
        int counter = in.readInt();
        // with the flag clear the first entry is read before the count is checked
        boolean checkCount = flag != 0;
        int i = 0;
        while (!checkCount || i < counter) {
            checkCount = true;
            int index = in.readInt();
            // -1 stands for a slot that was null or not Serializable when written; that slot stays
            // null.
            if (index != -1)
                put(index, in.readObject());
            i++;
        }
    }

    protected void put(int index, Object value) {
        int flag = FlowState.secondary();
        if (flag != 0 && index < 0) {
            throw new IllegalArgumentException(indexErrorMessage);
        }
        // with the flag clear the array is always reallocated, to index plus its old length
        if (flag == 0 || index >= elements.length) {
            // On the flag-set path growth happens only past the end: length 8, growth 8 and
            // put(10, x) give 18 slots.
            int increment = (flag == 0) ? elements.length : this.growth;
            Object[] newElements = new Object[index + increment];
            System.arraycopy(elements, 0, newElements, 0, elements.length);
            elements = newElements;
        }
        elements[index] = value;
        // Writing below size never shrinks it: put(5, x) then put(2, y) leaves size 6.
        size = Math.max(size, index + 1);
    }

    public int size() {
        return size;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        int flag = FlowState.secondary();
        out.defaultWriteObject();
        int N = size();
        // After the default fields come the slot count, then per slot either its index followed by
        // the value, or -1.
        out.writeInt(N);
        // with the flag clear the first entry is written before the count is checked
        boolean checkCount = flag != 0;
        int i = 0;
        while (!checkCount || i < N) {
            checkCount = true;
            Object value = get(i);
            // Writing a non-Serializable value would throw NotSerializableException, so such slots
            // are written as -1 and come back null.
            if (value != null && value instanceof Serializable) {
                out.writeInt(i);
                out.writeObject(value);
                if (flag == 0) {
                    out.writeInt(-1);
                }
            } else {
                out.writeInt(-1);
            }
            i++;
        }
    }
}
