/*
 * Exposes a static int array of flags through getFlags, with package access.
 */
package pwl;

class RuntimeFlags {
    private static int[] flags;

    static int[] getFlags() {
        return flags;
    }
}
