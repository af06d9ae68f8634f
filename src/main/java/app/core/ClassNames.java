package app.core;

final class ClassNames {

    private ClassNames() {
    }

    /**
     * Returns the name a class is loaded under: the classes keep their names.
     */
    static String convert(String name) {
        // Identity mapping: the same string comes back, so null gives null.
        return name;
    }
}
