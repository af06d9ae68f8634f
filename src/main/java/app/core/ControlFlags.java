/*
 * Exposes four static ints through getters that take no arguments: primary and equality start at
 * 1, secondary and resolve at 0.
 */
package app.core;

public final class ControlFlags {

    private static int primary = 1;
    private static int secondary;
    private static int equality = 1;
    private static int resolve;

    private ControlFlags() {
    }

    public static int primaryFlag() {
        return primary;
    }

    public static int secondaryFlag() {
        return secondary;
    }

    public static int equalityFlag() {
        return equality;
    }

    public static int resolveFlag() {
        return resolve;
    }
}
