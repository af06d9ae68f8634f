package app.core;

/**
 * Creates instances of one type.
 */
interface Factory {
    /**
     * Returns an instance of the factory's one type and takes no arguments.
     */
    Object newInstance();
}
