/*
 * Holds two static ints behind getters, flags starting at 1 and mask at 0; getLevel and getFlags
 * return the same value.
 */
package app.core;

public final class ActionFlags {

    private static int flags = 1;
    private static int mask;

    private ActionFlags() {
    }

    public static int getLevel() {
        return flags;
    }

    public static int getFlags() {
        return flags;
    }

    public static int getMask() {
        return mask;
    }
}
