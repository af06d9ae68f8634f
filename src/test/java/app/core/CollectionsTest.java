/*
 * Tests the CacheMap iterators, ObjectStack, StrokeMap, ArrayUtils and LineScanner. Iterators run
 * over fresh maps from map(), whose keys fill the main table and the overflow part, so every walk
 * has to cover both. Iterator results are compared as sets because only membership is asserted,
 * not order. The StrokeMap test changes the static LogHub state and puts it back in a finally
 * block, so later tests see it unchanged.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import org.junit.jupiter.api.Test;
import pwl.LineScanner;
import pwl.ValueIterator;

class CollectionsTest {

    /** Table of two slots: keys 0 and 1 fill it, key 3 (slot 1 again) goes to the overflow part. */
    private static CacheMap map() {
        CacheMap map = new CacheMap(2);
        map.put(0, "a");
        map.put(1, "b");
        map.put(3, "c");
        return map;
    }

    @Test
    void iteratorsWalkKeysPairsAndValues() {
        // collect returns the keys as a list, and fill adds the same keys to a list it is given.
        assertEquals(Set.of(0, 1, 3), Set.copyOf(new ArrayIterator(map()).collect()));
        ArrayList keys = new ArrayList();
        new ArrayIterator(map()).fill(keys);
        assertEquals(Set.of(0, 1, 3), Set.copyOf(keys));

        List<String> pairs = new ArrayList<>();
        // EntryIterator and RecordIterator each yield Entry objects; the '=' and ':' separators
        // keep the two walks apart in one set.
        for (EntryIterator it = new EntryIterator(map()); it.hasNext();) {
            Entry e = it.nextEntry();
            pairs.add(e.key + "=" + e.value);
        }
        for (RecordIterator it = new RecordIterator(map()); it.hasNext();) {
            Entry e = it.nextRow();
            pairs.add(e.key + ":" + e.value);
        }
        assertEquals(Set.of("0=a", "1=b", "3=c", "0:a", "1:b", "3:c"), Set.copyOf(pairs));

        // ValueIterator yields the values, either as a new list or appended to a list it is given.
        assertEquals(Set.of("a", "b", "c"), Set.copyOf(new ValueIterator(map()).toList()));
        ArrayList values = new ArrayList();
        new ValueIterator(map()).addTo(values);
        assertEquals(Set.of("a", "b", "c"), Set.copyOf(values));
    }

    @Test
    void iteratorRemoveResetAndErrors() {
        // Removing keys 1 and 3 during the walk leaves only key 0, so size drops from 3 to 1 and
        // the removed keys look up as null.
        CacheMap map = map();
        EntryIterator it = new EntryIterator(map);
        while (it.hasNext()) {
            Object key = it.nextEntry().key;
            if (key.equals(1) || key.equals(3)) {
                it.remove(); // main table and overflow part
            }
        }
        assertEquals(1, map.size);
        assertNull(map.get(1));
        assertNull(map.get(3));
        assertEquals("a", map.get(0));
        // The walk is over, so one more nextEntry throws instead of returning null.
        assertThrows(NoSuchElementException.class, it::nextEntry);

        // reset starts the walk again over what is left, which is key 0 alone.
        it.reset();
        assertEquals(0, it.nextEntry().key);
        it.remove();
        // remove may run once for each entry handed out; a second call in a row throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, it::remove);
        assertEquals(0, map.size);
        assertFalse(new ValueIterator(map).hasNext());

        // With three entries, a fourth nextRow has nothing left and throws.
        RecordIterator records = new RecordIterator(map());
        records.nextRow();
        records.nextRow();
        records.nextRow();
        assertThrows(NoSuchElementException.class, records::nextRow);
    }

    @Test
    void objectStack() {
        // The stack starts with room for two, yet all five pushes land, so it grows; get counts
        // from the bottom, so index 1 is the second value pushed.
        ObjectStack stack = new ObjectStack(2);
        for (int i = 0; i < 5; i++) {
            stack.push(i);
        }
        assertEquals(5, stack.size());
        assertEquals(4, stack.peek());
        assertEquals(1, stack.get(1));
        // The clone keeps its five entries after the original is popped empty, so the two do not
        // share contents.
        ObjectStack copy = (ObjectStack) stack.clone();
        for (int i = 4; i >= 0; i--) {
            assertEquals(i, stack.pop());
        }
        assertTrue(stack.isEmpty());
        // pop and peek on an empty stack throw EmptyStackException.
        assertThrows(EmptyStackException.class, stack::pop);
        assertThrows(EmptyStackException.class, stack::peek);
        assertEquals(5, copy.size());
        assertEquals(4, copy.peek());
        copy.clear();
        assertTrue(copy.isEmpty());
        // Room for one element still takes three pushes.
        ObjectStack single = new ObjectStack(1);
        for (int i = 0; i < 3; i++) {
            single.push(i);
        }
        assertEquals(3, single.size());
        assertEquals(2, single.peek());
    }

    @Test
    void strokeMapKeepsStrokesAtTheirKeys() throws Exception {
        BasicStroke thin = new BasicStroke(1f);
        BasicStroke dashed = new BasicStroke(2.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 4f,
                new float[] {3f, 1f}, 0.5f);
        StrokeMap map = new StrokeMap();
        map.put(0, thin);
        map.put(12, dashed);
        // getStroke returns the stored object itself, and null for a key that has no stroke.
        assertSame(dashed, map.getStroke(12));
        assertNull(map.getStroke(5));

        // A clone equals the original and has the same hash code; adding a key, inside the current
        // range or beyond it, breaks that equality.
        StrokeMap clone = (StrokeMap) map.clone();
        assertEquals(map, clone);
        assertEquals(map.hashCode(), clone.hashCode());
        clone.put(5, thin);
        assertNotEquals(map, clone);
        StrokeMap longer = (StrokeMap) map.clone();
        longer.put(20, thin);
        assertNotEquals(map, longer);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(map);
        }
        // BasicStroke equality compares width, cap, join, miter limit and dashes, so the strokes
        // read back match the ones written.
        StrokeMap back = (StrokeMap) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(thin, back.getStroke(0));
        assertEquals(dashed, back.getStroke(12));
        assertNull(back.getStroke(5));
        assertEquals(map, back);

        // an empty map written with LogHub state 0, then a map written and read with state 1
        bytes.reset();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new StrokeMap());
            LogHub.setState(1);
            out.writeObject(map);
            out.flush();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            assertEquals(0, ((StrokeMap) in.readObject()).size());
            assertEquals(map, in.readObject());
            // map still differs from an empty map, so the equality checks above are not trivially
            // true.
            assertNotEquals(map, new StrokeMap());
        } finally {
            LogHub.setState(0);
        }

        // Negative keys are refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> map.put(-1, thin));
    }

    @Test
    void arrayUtils() {
        float[][] source = {{1f, 2f}, {3f}};
        // copy is deep: changing the copy's inner array leaves the source at 3.
        float[][] copy = ArrayUtils.copy(source);
        assertTrue(ArrayUtils.equalsDeep(source, copy));
        copy[1][0] = 9f;
        assertEquals(3f, source[1][0]);
        assertFalse(ArrayUtils.equalsDeep(source, copy));

        // null sorts after any string, so null on the left gives 1 and null on the right gives -1;
        // otherwise the first unequal element decides, here "b" before "c".
        assertEquals(1, ArrayUtils.compare(new String[] {null}, new String[] {"a"}));
        assertEquals(-1, ArrayUtils.compare(new String[] {"a"}, new String[] {null}));
        assertTrue(ArrayUtils.compare(new String[] {"a", "b"}, new String[] {"a", "c"}) < 0);

        String x = "x";
        // In these cases elements match only when they are the same object: the same string and
        // two nulls pass, an equal but separate string does not.
        assertTrue(ArrayUtils.equalsDeep(new Object[] {x, null}, new Object[] {x, null}));
        assertFalse(ArrayUtils.equalsDeep(new Object[] {x}, new Object[] {new String(x)}));

        // Duplicates are found by equals, so two separate "a" strings count as a duplicate, while
        // two nulls do not.
        assertTrue(ArrayUtils.hasDuplicate(new Object[] {"a", null, new String("a")}));
        assertFalse(ArrayUtils.hasDuplicate(new Object[] {"a", null, null, "b"}));
    }

    @Test
    void lineScannerSplitsLines() {
        // Both \n and \r\n end a line, and the last line needs no terminator.
        LineScanner scanner = new LineScanner("a\nb\r\nc");
        assertEquals("a", scanner.next());
        assertEquals("b", scanner.next());
        assertTrue(scanner.hasNext());
        assertEquals("c", scanner.next());
        assertFalse(scanner.hasNext());
        // The scanner only reads, so remove is unsupported.
        assertThrows(UnsupportedOperationException.class, scanner::remove);
    }
}
