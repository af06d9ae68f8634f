/*
 * Holds a static int array, exposed only through getCounts.
 */
package app.core;

final class TreeState {

    private static int[] counts;

    private TreeState() {
    }

    static int[] getCounts() {
        return counts;
    }
}
