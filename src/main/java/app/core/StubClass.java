package app.core;

/**
 * Base of generated constructor accessors; ProxyClassLoader hands out this class itself.
 */
public abstract class StubClass {
}
