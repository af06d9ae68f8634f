package app.core;

import java.io.Serializable;

final class ClassHelper {

    private ClassHelper() {
    }

    /**
     * Returns the first superclass of c (or c itself) that is not serializable.
     */
    static Class resolve(Class c) {
        Class result = c;
        // Object is not Serializable, so for a class the loop stops at Object at the latest.
        while (Serializable.class.isAssignableFrom(result)) {
            result = result.getSuperclass();
        }
        return result;
    }
}
