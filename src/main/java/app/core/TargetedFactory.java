package app.core;

public class TargetedFactory extends FactoryBase {
    private Class targetClass;

    
    public TargetedFactory(final Class targetClass) {
        super(targetClass);
        this.targetClass = ClassHelper.resolve(targetClass);
    }

    
    public Object newInstance() {
        ValueCodec.getRegistry();
        Object o;
        try {
            o = this.method.invoke(this.input, new Object[] {
                this.receiver,
                targetClass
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
