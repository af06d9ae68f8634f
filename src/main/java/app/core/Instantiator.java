package app.core;

/**
 * Creates instances of one class.
 */
public interface Instantiator {
    /**
     * Each call creates an instance of the class the instantiator was made for.
     */
    Object newInstance();
}
