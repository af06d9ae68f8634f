package app.core;

public class TargetedFactory extends FactoryBase {
    private Class targetClass;

    
    public TargetedFactory(final Class targetClass) {
        super(targetClass);
        this.targetClass = ClassHelper.resolve(targetClass);
    }

    
    public Object newInstance() {
        FactoryBase.nameTable();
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
        if (ValueCodec.errorPrefix() == null) {
            FactoryBase.setNameTable(new String[4]);
        }
        return o;
    }
}
