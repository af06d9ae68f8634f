package pwl;

/**
 * Constructor invoker that makes the target class's constructor accessible.
 */
public class AccessibleConstructorInvoker extends ConstructorInvoker {

    public AccessibleConstructorInvoker(Class type) {
        super(type);
        int[] flags = RuntimeFlags.getFlags();
        if (flags == null && constructor == null) {
            return;
        }
        // Lets non-public constructors of the target class be invoked.
        constructor.setAccessible(true);
    }

}
