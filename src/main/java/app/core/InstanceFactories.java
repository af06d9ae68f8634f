/*
 * Front for two shared factories, one general and one for serializable objects; each can create an
 * instance of a class directly or hand out its Instantiator for repeated use.
 */
package app.core;

import java.io.Serializable;

public final class InstanceFactories {
    private static final InstanceFactory objectFactory = new ObjectInstanceFactory();
    private static final InstanceFactory serializableFactory = new SerializableInstanceFactory();
    
    private InstanceFactories() {
    }
    
    public static Object create(Class c) {
        return objectFactory.newInstance(c);
    }
    
    public static Serializable createSerializable(Class c) {
        // The result is cast, so an instance that is not Serializable raises ClassCastException.
        return (Serializable)serializableFactory.newInstance(c);
    }
    
    public static Instantiator getInstantiator(Class c) {
        return objectFactory.getInstantiatorOf(c);
    }
    
    public static Instantiator getSerializableInstantiator(Class c) {
        return serializableFactory.getInstantiatorOf(c);
    }
}
