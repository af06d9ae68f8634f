package app.core;

/**
 * An interface for types which support cloning.
 */
public interface Copyable extends Cloneable {
  Object clone() throws CloneNotSupportedException;
}
