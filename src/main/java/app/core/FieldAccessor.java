package app.core;

/**
 * Base of generated field accessors; ProxyClassLoader hands out this class itself.
 */
public abstract class FieldAccessor {
    /**
     * Private and never assigned here, so names() returns null.
     */
    private static String[] names;

    static String[] names() {
        return names;
    }
}
