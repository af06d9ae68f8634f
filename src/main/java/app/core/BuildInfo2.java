/*
 * Holds a static marker string that getMarker returns as is.
 */
package app.core;

class BuildInfo2 {
    private static String marker = "";

    static String getMarker() {
        return marker;
    }
}
