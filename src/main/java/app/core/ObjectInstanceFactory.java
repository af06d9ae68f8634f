/*
 * Gives each class an Instantiator that allocates an object through FactoryBase.newObject.
 */
package app.core;

/**
 * Creates instances without running any of their constructors.
 */
class ObjectInstanceFactory implements InstanceFactory {

    public Object newInstance(Class c) {
        return getInstantiatorOf(c).newInstance();
    }

    public Instantiator getInstantiatorOf(final Class c) {
        return new Instantiator() {
            public Object newInstance() {
                try {
                    // Using Object.class means that only Object's no-argument constructor runs, so
                    // the new object's own fields keep their default values.
                    return FactoryBase.newObject(c, Object.class);
                }
                catch (final Exception e) {
                    // Checked reflection failures are rethrown unchecked.
                    throw new WrappedRuntimeException(e);
                }
            }
        };
    }
}
