/*
 * Holds one global static int, starting at 1, that get reads and set replaces.
 */
package app.core;

public final class Counter {

    private static int value = 1;

    private Counter() {
    }

    public static int get() {
        return value;
    }

    public static void set(int v) {
        value = v;
    }
}
