/*
 * Holds a static enabled flag, false by default, and compares two values with Objects.equals,
 * which accepts nulls.
 */
package app.core;

import java.util.Objects;

public final class FeatureFlags {

    private static boolean enabled;

    private FeatureFlags() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
