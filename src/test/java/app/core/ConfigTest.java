/*
 * Tests ChainedConfig, where a lookup tries the config's own values, then its parent's, then the
 * default the caller passes. chain() builds a parent holding a.x, a.y and b and a child that
 * overrides a.x and adds a.z, so each assert shows which level answered. The static checking flag
 * changes how keys are listed, and the test that turns it off restores it in a finally block.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigTest {

    private static ChainedConfig chain() {
        ChainedConfig parent = new ChainedConfig();
        parent.setConfigProperty("a.x", "p");
        parent.setConfigProperty("a.y", "py");
        parent.setConfigProperty("b", "pb");
        ChainedConfig child = new ChainedConfig(parent);
        child.setConfigProperty("a.x", "c");
        child.setConfigProperty("a.z", "cz");
        return child;
    }

    private static List<Object> list(Iterator<?> it) {
        List<Object> l = new ArrayList<>();
        it.forEachRemaining(l::add);
        return l;
    }

    @Test
    void childThenParentThenDefault() {
        ChainedConfig child = chain();
        // a.x comes from the child, a.y from the parent, and none from the default, also when
        // there is no parent.
        assertEquals("c", child.getConfigProperty("a.x"));
        assertEquals("py", child.getConfigProperty("a.y", "d"));
        assertEquals("d", child.getConfigProperty("none", "d"));
        assertEquals("d", new ChainedConfig().getConfigProperty("none", "d"));
        // Setting null removes the child's own key, so the lookup falls through to the parent's
        // value p.
        child.setConfigProperty("a.x", null);
        assertFalse(child.hasProperty("a.x"));
        assertEquals("p", child.getConfigProperty("a.x"));
    }

    @Test
    void findPropertyKeysSortsTheWholeChainOnce() {
        // The keys under the prefix come from child and parent merged and sorted, with a.x listed
        // once; a second fresh chain gives the same list.
        assertEquals(List.of("a.x", "a.y", "a.z"), list(chain().findPropertyKeys("a.")));
        assertEquals(List.of("a.x", "a.y", "a.z"), list(chain().findPropertyKeys("a.")));
    }

    @Test
    void attachPutsAConfigBetweenChildAndParent() {
        ChainedConfig child = chain();
        ChainedConfig middle = new ChainedConfig();
        middle.setConfigProperty("b", "mb");
        // After attach, b is found in middle before the parent, while a.y, which middle lacks,
        // still comes from the old parent.
        child.attach(middle);
        assertEquals("mb", child.getConfigProperty("b"));
        assertEquals("py", child.getConfigProperty("a.y"));
    }

    @Test
    void cloneAndSerializationCopyTheValues() throws Exception {
        ChainedConfig child = chain();
        // The clone has its own values, so changing a.z in it leaves the original at cz.
        ChainedConfig copy = (ChainedConfig) child.clone();
        copy.setConfigProperty("a.z", "changed");
        assertEquals("cz", child.getConfigProperty("a.z"));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(child);
        }
        ChainedConfig back = (ChainedConfig) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The copy read back still resolves b through its parent, so the parent chain is written
        // along with the child.
        assertEquals("c", back.getConfigProperty("a.x"));
        assertEquals("pb", back.getConfigProperty("b"));

        // unchecked mode: own keys only, and the parent still follows its flag
        bytes.reset();
        ChainedConfig.setChecking(false);
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            assertEquals(List.of("a.x", "a.z"), list(child.findPropertyKeys("a.")));
            out.writeObject(child);
        } finally {
            // Restore the static flag so other tests run with checking on.
            ChainedConfig.setChecking(true);
        }
        back = (ChainedConfig) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("pb", back.getConfigProperty("b"));
    }

    @Test
    void nullKeyAndSelfParentAreRefused() {
        ChainedConfig config = new ChainedConfig();
        // A null key throws NullPointerException, and attaching a config to itself throws
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> config.setConfigProperty(null, "v"));
        assertThrows(IllegalArgumentException.class, () -> config.attach(config));
    }
}
