/*
 * Abstract receiver of a generic signature's parts. Methods that return SignatureSink hand back
 * the sink for the nested part that follows, and the void methods record a name, a character or
 * the end of a class type.
 */
package app.core;

/**
 * Receives the parts of a generic signature, one visit each.
 */
public abstract class SignatureSink {
    /**
     * One array shared by the whole program, starting empty and replaced only as a whole by
     * setFlags.
     */
    private static ValueCodec[] flags = new ValueCodec[0];

    /**
     * Set once by the constructor and left for subclasses to read.
     */
    protected final int api;

    protected SignatureSink(int api) {
        this.api = api;
    }

    public static ValueCodec[] currentFlags() {
        return flags;
    }

    public static void setFlags(ValueCodec[] flags) {
        SignatureSink.flags = flags;
    }

    public abstract void appendFormalTypeName(String name);

    public abstract SignatureSink forReturn();

    public abstract SignatureSink appendColonBound();

    public abstract SignatureSink endFormals();

    public abstract SignatureSink forSuperclass();

    public abstract SignatureSink startParams();

    public abstract SignatureSink endParams();

    public abstract SignatureSink appendCaret();

    public abstract void appendChar(char c);

    public abstract void appendTypeVariable(String name);

    public abstract SignatureSink appendArray();

    public abstract void appendObjectType(String name);

    public abstract void appendInnerClass(String name);

    public abstract void appendUnboundedArg();

    public abstract SignatureSink appendTypeArgKind(char c);

    public abstract void endClassType();
}
