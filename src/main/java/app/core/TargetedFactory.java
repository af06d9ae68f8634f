/*
 * Creates instances by reflectively invoking the inherited method on input with receiver and a
 * class resolved once, at construction, through ClassHelper.resolve. Any exception from the call
 * is rethrown as a WrappedRuntimeException, and a four-slot registry is installed afterwards if
 * none exists.
 */
package app.core;

public class TargetedFactory extends FactoryBase {
    private Class constructorClass;

    
    public TargetedFactory(final Class targetClass) {
        super(targetClass);
        this.constructorClass = ClassHelper.resolve(targetClass);
    }

    
    public Object newInstance() {
        ValueCodec.getRegistry();
        Object o;
        try {
            o = this.method.invoke(this.input, new Object[] {
                this.receiver,
                constructorClass
            });
        }
        catch (final Exception e) {
            throw new WrappedRuntimeException(e);
        }
        if (ValueCodec.getRegistry() == null) {
            ValueCodec.setRegistry(new String[4]);
        }
        return o;
    }
}
