/*
 * Array-backed LIFO stack whose storage is allocated on the first push and grows by a fixed
 * capacity step each time it fills. Most operations first read a value from ControlFlags, and that
 * value changes their results. For example, when the primary flag is zero, clone() and peek()
 * return this instance.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.EmptyStackException;

public final class ObjectStack implements Serializable, Cloneable {
    private Object[] elements;
    private int size;
    private int capacity;
    /**
     * Message for the IllegalStateException that clone() throws. It is set once when the class
     * loads.
     */
    private static final String cloneError;

    static {
        char[] _d = new char[12];
        _d[11] ^= 26930;
        char[] _c = StringDecoder.decode(_d, (short) 4102, true, 5).toCharArray();
        for (int _i = 0; _i < _c.length; _i++) {
            int _k;
            switch (_i % 7) {
                case 0 -> _k = 47;
                case 1 -> _k = 122;
                case 2 -> _k = 47;
                case 3 -> _k = 88;
                case 4 -> _k = 80;
                case 5 -> _k = 114;
                default -> _k = 1;
            }
            _c[_i] ^= (char) (20 ^ _k);
        }
        cloneError = new String(_c).intern();
    }

    /**
     * Ten slots are used both for the first allocation and for each growth step.
     */
    public ObjectStack() {
        capacity = 10;
    }

    public ObjectStack(int initialCapacity) {
        // Clamped to at least 1 so every growth step adds room. For example, 0 or -5 becomes 1.
        capacity = Math.max(1, initialCapacity);
    }

    /**
     * Resets size first, then nulls every slot so popped objects are not kept alive. When nothing
     * has been allocated yet, the fill is skipped.
     */
    public void clear() {
        int flag = ControlFlags.primaryFlag();
        size = 0;
        if (flag != 0 && elements == null) {
            return;
        }
        Arrays.fill(elements, null);
    }

    @Override
    public Object clone() {
        int flag = ControlFlags.primaryFlag();

        try {
            ObjectStack clonedStack = (ObjectStack) super.clone();

            if (flag == 0) {
                return this;
            }

            if (elements != null) {
                clonedStack.elements = elements.clone();
            }

            return clonedStack;

        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(cloneError);
        }
    }

    public Object get(int index) {

        // Only the upper bound is checked. A negative index fails at the array access with
        // ArrayIndexOutOfBoundsException.
        if (index >= size) {
            throw new IndexOutOfBoundsException();
        }

        return elements[index];
    }

    public boolean isEmpty() {
        int flag = ControlFlags.primaryFlag();

        int state = size;

        // With a nonzero flag, state becomes 1 only for size 0, and the low bit gives the result.
        // Size 0 gives true and size 3 gives false.
        if (flag != 0) {
            state = state != 0 ? 0 : 1;
        }

        return (state & 1) != 0;
    }

    public Object peek() {
        int flag = ControlFlags.primaryFlag();

        if (flag == 0) {
            return this;
        }

        if (size == 0) {
            throw new EmptyStackException();
        }

        return elements[size - 1];
    }

    public Object pop() {
        int flag = ControlFlags.secondaryFlag();

        Object result;

        if (flag != 0) {
            result = this;
        } else {
            if (size == 0) {
                throw new EmptyStackException();
            }

            // size is decremented before the read so that it indexes the top element. With size 3,
            // size becomes 2 and elements[2] is returned.
            size--;

            result = elements[size];
        }

        // The vacated slot is cleared so the stack drops its reference to the popped object.
        elements[size] = null;

        return result;
    }

    public void push(Object o) {
        int flag = ControlFlags.primaryFlag();

        if (flag != 0 && elements == null) {

            // Lazy first allocation: the array gets capacity slots and o goes into slot 0.
            elements = new Object[capacity];
            elements[0] = o;
            size = 1;

            return;
        }

        // The target slot is captured before size is incremented.
        int index = size;

        // When the array is full, it is extended by capacity slots. With capacity 10 and size 10,
        // the new length is 20.
        if (flag != 0 && elements.length == size) {

            Object[] larger = new Object[size + capacity];

            System.arraycopy(elements, 0, larger, 0, size);

            elements = larger;
        }

        size++;

        elements[index] = o;
    }

    public int size() {
        return size;
    }
}
