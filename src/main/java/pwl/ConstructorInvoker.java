package pwl;

import app.core.Instantiator;
import app.core.WrappedRuntimeException;
import java.lang.reflect.Constructor;

/**
 * Creates instances through the no-argument constructor of the target class.
 */
public class ConstructorInvoker implements Instantiator {

    protected Constructor constructor;

    public ConstructorInvoker(Class type) {
        try {
            // getDeclaredConstructor also finds non-public constructors, but this class does not
            // make them accessible.
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            // no such constructor: constructor stays null
        }
    }

    public Object newInstance() {
        try {
            // Any failure, a missing constructor included, comes back as WrappedRuntimeException.
            return constructor.newInstance();
        } catch (Exception e) {
            throw new WrappedRuntimeException(e);
        }
    }
}
