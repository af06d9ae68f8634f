/*
 * Returns a static names array that starts out null.
 */
package app.core;

final class Resources {
    private static String[] names = null;

    static String[] names() {
        return names;
    }
}
