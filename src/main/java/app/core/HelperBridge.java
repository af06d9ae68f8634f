package app.core;

/**
 * Base of generated method accessors; ProxyClassLoader hands out this class itself.
 */
public abstract class HelperBridge {
}
