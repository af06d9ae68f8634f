/*
 * Two static ints behind getters: check starts at 1, verify at 0.
 */
package app.core;

public final class Guard {

    private static int check = 1;
    private static int verify;

    private Guard() {
    }

    public static int check() {
        return check;
    }

    public static int verify() {
        return verify;
    }
}
