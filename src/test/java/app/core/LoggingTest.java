/*
 * Checks the logging hub: handlers attached to the shared LogHub instance receive messages through
 * the static helpers and named loggers, in the order they were added, with levels capped and
 * filtered by a threshold. A StreamHandler writing into an in-memory byte buffer captures output
 * for comparison. Because the hub is a singleton, each test detaches its handlers and restores any
 * threshold or state it changed so later tests start clean.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoggingTest {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    /**
     * Autoflush makes each printed line reach bytes at once, so printed() sees it without an
     * explicit flush.
     */
    private final Handler2 handler = new StreamHandler(new PrintStream(bytes, true));

    private String printed() {
        // Normalising the platform line separator to \n lets the expected strings be written once
        // for every OS.
        return bytes.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    void hubPrintsLevelNameAndMessageUntilRemoved() throws Exception {
        LogHub.getInstance().addHandler(handler);
        LogHub.warn("disk low");
        LogHub.getInstance().removeHandler(handler);
        LogHub.warn("gone");
        // Only the message sent while the handler was attached appears, prefixed with the warn
        // level's name.
        assertEquals(Handler2.levelNames[3] + "disk low\n", printed());

        ByteArrayOutputStream serialized = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(serialized)) {
            // A round trip through Java serialization shows the handler can be written and read
            // back as the same type.
            out.writeObject(handler);
        }
        Object back = new ObjectInputStream(new ByteArrayInputStream(serialized.toByteArray())).readObject();
        assertInstanceOf(StreamHandler.class, back);
    }

    @Test
    void namedLoggerPrintsItsNameThenTheMessage() {
        LogHub.getInstance().addHandler(handler);
        try {
            LogHub.getLogger("db").info("opened");
        } finally {
            LogHub.getInstance().removeHandler(handler);
        }
        String out = printed();
        assertTrue(out.startsWith(Handler2.levelNames[1] + "db"), out);
        assertTrue(out.endsWith("opened\n"), out);
        // The parts are concatenated as written, with the number rendered by its string form.
        assertEquals("a1b", new FormattedMessage("a", 1, "b").toString());
    }

    private static Handler2 recorder(String tag, List<String> seen) {
        return new Handler2() {
            // Records only the tag and the level, so the test can check order and level without
            // caring about message text.
            public void log(int level, Object message) { seen.add(tag + level); }
            public void log(int level, Object message, Exception e) { }
        };
    }

    @Test
    void handlersRunInOrderAndLevelsAboveTheCapAreLowered() {
        List<String> seen = new ArrayList<>();
        Handler2 a = recorder("a", seen), b = recorder("b", seen);
        LogHub hub = LogHub.getInstance();
        hub.addHandler(a);
        hub.addHandler(b);
        try {
            LogHub.log(9, "high");
        } finally {
            hub.removeHandler(a);
            hub.removeHandler(b);
        }
        // Level 9 reaches both handlers as 3, and a runs before b because it was added first.
        assertEquals(List.of("a3", "b3"), seen);

        LogHub.setState(1);
        try {
            // Publishing on fresh hubs with no handlers must complete without throwing; state 0 is
            // restored in finally because it is static.
            new LogHub().publish(2, "no handler");
            new LogHub().publishException(2, "no handler", new Exception());
        } finally {
            LogHub.setState(0);
        }
    }

    @Test
    void thresholdDropsAndReportsLevels() {
        LogHub hub = LogHub.getInstance();
        int old = hub.getThreshold();
        hub.addHandler(handler);
        hub.setThreshold(1);
        try {
            // With threshold 1, info is dropped and only debug, printed under level name 1, gets
            // through.
            LogHub.info("dropped");
            LogHub.debug("kept");
            assertTrue(LogHub.isDebugEnabled());
            assertFalse(LogHub.isInfoEnabled());
            assertFalse(LogHub.isWarnEnabled());
        } finally {
            hub.setThreshold(old);
            hub.removeHandler(handler);
        }
        assertEquals(Handler2.levelNames[1] + "kept\n", printed());
    }
}
