package app.core;

/**
 * Creates instances as Java deserialization does: only the no-argument constructor of the
 * first non-serializable superclass runs.
 */
class SerializableInstanceFactory implements InstanceFactory {

    public Object newInstance(Class c) {
        return getInstantiatorOf(c).newInstance();
    }

    public Instantiator getInstantiatorOf(Class c) {
        // Builds a new instantiator on every call; none is cached.
        return new TargetedFactory(c);
    }
}
