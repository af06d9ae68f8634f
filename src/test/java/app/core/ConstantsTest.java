/*
 * Checks the constant classes Sign, Choice, NamedConstant, SerialToken and Mode. For each, it
 * checks the number of public static constants of the class's own type, that each constant comes
 * back as the same instance after serialization, and that equals matches identity. It also checks
 * that StringTable keeps a single instance whose title and subtitle are its static fields.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ConstantsTest {

    /**
     * Gathers the values of the public static fields whose declared type is the class itself; all
     * other fields are skipped.
     */
    private static List<Object> constants(Class<?> type) throws Exception {
        List<Object> list = new ArrayList<>();
        for (Field field : type.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                list.add(field.get(null));
            }
        }
        return list;
    }

    /**
     * Writes a value with Java serialization and reads it back from the same bytes.
     */
    private static Object roundTrip(Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return in.readObject();
        }
    }

    @Test
    void constantsAreDistinctAndSurviveSerialization() throws Exception {
        Class<?>[] types = { Sign.class, Choice.class, NamedConstant.class, SerialToken.class, Mode.class };
        // Expected constant counts, in the same order as types.
        int[] counts = { 2, 3, 3, 2, 15 };
        for (int t = 0; t < types.length; t++) {
            List<Object> list = constants(types[t]);
            assertEquals(counts[t], list.size(), types[t].getName());
            for (Object a : list) {
                // Deserializing must give back the very same constant, not an equal copy.
                assertSame(a, roundTrip(a), types[t].getName());
                for (Object b : list) {
                    // Two constants are equal exactly when they are the same object.
                    assertEquals(a == b, a.equals(b), types[t].getName());
                }
            }
        }
        assertEquals(-1.0, Sign.NEGATIVE.value());
        assertEquals(+1.0, Sign.POSITIVE.value());
    }

    @Test
    void stringTableKeepsOneInstanceAndItsTexts() {
        StringTable table = StringTable.getInstance();
        assertSame(table, StringTable.getInstance());
        assertSame(table.getTitle(), table.getTitle());
        assertSame(table.getSubtitle(), table.getSubtitle());
        assertSame(StringTable.title, table.getTitle());
        assertSame(StringTable.subtitle, table.getSubtitle());
    }
}
