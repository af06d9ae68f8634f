package app.core;

/**
 * The converter shared through SharedDefaults.converter.
 */
public class DefaultConverter {
}
