/*
 * Holds a static array of strings, which setStrings replaces as a whole.
 */
package app.core;

public final class ResourceStrings {

    private static String[] strings;

    private ResourceStrings() {
    }

    public static void setStrings(String[] s) {
        strings = s;
    }
}
