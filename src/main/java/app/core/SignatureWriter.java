/*
 * Builds a generic type signature in the JVM notation as callers report its parts in order. Each
 * append method writes straight into one StringBuffer, and every method that returns a
 * SignatureSink returns this writer, so nested parts land in the same buffer and toString returns
 * the text so far. Formal type lists and parameter lists are opened lazily and closed by later
 * calls, and type argument brackets are tracked per nesting level in argumentStack. Most bracket
 * logic runs only while SignatureSink.currentFlags() is non-null.
 */
package app.core;

public class SignatureWriter extends SignatureSink {
    private final StringBuffer buffer;
    /**
     * True between the '<' written with the first formal name and the '>' written by closeFormals,
     * so '<' is written once per list.
     */
    private boolean inFormals;
    private boolean inParams;
    /**
     * One bit per open class type, lowest for the innermost: appendObjectType and appendInnerClass
     * push a 0 by doubling, the first type argument sets the low bit and writes '<', and
     * closeTypeArgs writes '>' if that bit is set and pops it by halving.
     */
    private int argumentStack;

    public SignatureWriter() {
        super(0x40000);
        buffer = new StringBuffer();
    }

    public void appendFormalTypeName(String name) {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            if (flags != null) {
                if (!inFormals) {
                    inFormals = true;
                    buffer.append('<');
                }
                buffer.append(name);
            }
            buffer.append(':');
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    /**
     * The return type is written right after the closing ')' into the same buffer.
     */
    public SignatureSink forReturn() {
        return this;
    }

    public SignatureSink appendColonBound() {
        buffer.append(':');
        return this;
    }

    public SignatureSink endFormals() {
        closeFormals();
        return this;
    }

    public SignatureSink forSuperclass() {
        return this;
    }

    public SignatureSink startParams() {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            // Any open formal list is closed first, so its '>' comes before the '('.
            closeFormals();
            if (flags != null && !inParams) {
                inParams = true;
                buffer.append('(');
            }
            return this;
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    public SignatureSink endParams() {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            closeFormals();
            // With null flags endParams writes nothing at all.
            if (flags == null)
                return this;
            // a method without parameters still needs the opening parenthesis
            if (!inParams)
                buffer.append('(');
            buffer.append(')');
            return this;
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    public SignatureSink appendCaret() {
        buffer.append('^');
        return this;
    }

    public void appendChar(char c) {
        buffer.append(c);
    }

    public void appendTypeVariable(String name) {
        buffer.append('T');
        buffer.append(name);
        buffer.append(';');
    }

    public SignatureSink appendArray() {
        buffer.append('[');
        return this;
    }

    public void appendObjectType(String name) {
        buffer.append('L');
        buffer.append(name);
        argumentStack *= 2;
    }

    public void appendInnerClass(String name) {
        // The outer type's arguments are closed and its level popped before the '.', then a fresh
        // level is pushed, so the inner type gets its own brackets.
        closeTypeArgs();
        buffer.append('.');
        SignatureSink.currentFlags();
        buffer.append(name);
        try {
            argumentStack *= 2;
            if (ValueCodec.getRegistry() == null)
                SignatureSink.setFlags(new ValueCodec[2]);
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    public void appendUnboundedArg() {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            // An unbounded argument also opens '<' when it is the first argument at this level.
            if (flags != null && argumentStack % 2 == 0) {
                argumentStack++;
                buffer.append('<');
            }
            buffer.append('*');
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    public SignatureSink appendTypeArgKind(char c) {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            // With null flags the kind character is written as is, even '=', and no '<' is opened.
            if (flags == null) {
                buffer.append(c);
                return this;
            }
            if (argumentStack % 2 == 0) {
                argumentStack++;
                buffer.append('<');
            }
            // '=' is not written; any other kind character is appended before the argument type.
            if (c != '=')
                buffer.append(c);
            return this;
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    /**
     * Trace with non-null flags: appendObjectType("java/util/List") leaves argumentStack 0,
     * appendTypeArgKind('=') sets it to 1 and writes '<', appendObjectType("java/lang/String")
     * doubles it to 2, endClassType writes no '>' and halves to 1, and a second endClassType
     * writes '>' and halves to 0, giving Ljava/util/List<Ljava/lang/String;>;.
     */
    public void endClassType() {
        closeTypeArgs();
        buffer.append(';');
    }

    public String toString() {
        return buffer.toString();
    }

    private void closeFormals() {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            if (flags != null) {
                // With non-null flags '>' is written only while a formal list is open; with null
                // flags every call writes '>'.
                if (!inFormals)
                    return;
                inFormals = false;
            }
            buffer.append('>');
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }

    private void closeTypeArgs() {
        ValueCodec[] flags = SignatureSink.currentFlags();
        try {
            if (flags != null && argumentStack % 2 != 0)
                buffer.append('>');
            // The level is popped whatever the flags are, keeping pushes and pops balanced.
            argumentStack /= 2;
        } catch (SignatureException ex) {
            throw passThrough(ex);
        }
    }


    /**
     * Returns the same exception object, so throw passThrough(ex) rethrows it unchanged.
     */
    private static SignatureException passThrough(final SignatureException exception) {
        return exception;
    }
}
