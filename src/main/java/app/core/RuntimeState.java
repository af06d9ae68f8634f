package app.core;

/**
 * Flag read by ChainedConfig.findPropertyKeys; non-null on the ordinary path.
 */
public class RuntimeState {

    /**
     * Private and never reassigned, so current() never returns null.
     */
    private static Object current = new Object();

    public static Object current() {
        return current;
    }
}
