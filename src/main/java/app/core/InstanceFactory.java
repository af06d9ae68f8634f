package app.core;

/**
 * Creates instances of any class, directly or through an <code>Instantiator</code> for it.
 */
public interface InstanceFactory {
    Object newInstance(Class c);

    /**
     * The Instantiator can be kept to create further instances of c.
     */
    Instantiator getInstantiatorOf(Class c);
}
