/*
 * Four static boolean switches behind getters: strict, checked and enabled start false, and
 * verbose starts true.
 */
package app.core;

public final class Flags {

    private static boolean strict;
    private static boolean checked;
    private static boolean enabled;
    private static boolean verbose = true;

    private Flags() {
    }

    public static boolean isStrict() {
        return strict;
    }

    public static boolean isChecked() {
        return checked;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isVerbose() {
        return verbose;
    }
}
