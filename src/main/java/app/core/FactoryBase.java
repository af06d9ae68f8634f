package app.core;

import java.lang.reflect.Method;

import sun.reflect.ReflectionFactory;

/**
 * Base of the factories that create an instance of <code>receiver</code> by calling
 * <code>method</code> on <code>input</code> with the class to create and the class whose
 * no-argument constructor runs in place of its own ones.
 */
public abstract class FactoryBase implements Instantiator {
    final Method method;
    /**
     * Always null: newObject is static, so invoking method needs no receiver.
     */
    final Object input = null;
    final Class receiver;

    protected FactoryBase(Class type) {
        this.receiver = type;
        try {
            // Looks up this class's own static newObject; a missing method is rethrown unchecked.
            this.method = FactoryBase.class.getDeclaredMethod("newObject", new Class[] {Class.class, Class.class});
        }
        catch (final NoSuchMethodException e) {
            throw new WrappedRuntimeException(e);
        }
    }

    static Object newObject(Class type, Class constructorClass) throws Exception {
        // Only constructorClass's no-argument constructor runs, none of type's own;
        // constructorClass must declare one.
        return ReflectionFactory.getReflectionFactory()
            .newConstructorForSerialization(type, constructorClass.getDeclaredConstructor()).newInstance();
    }
}
