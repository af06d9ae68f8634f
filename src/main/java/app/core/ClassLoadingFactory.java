/*
 * Creates instances by reflectively invoking the inherited method on input, passing receiver and a
 * class named by a string built once in the static initializer. The class is looked up lazily
 * through ClassNames.convert and Class.forName and is then kept in a static field. Every
 * reflective failure surfaces as a WrappedRuntimeException.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public class ClassLoadingFactory extends FactoryBase {
    static Class cachedClass;
    private static final String className;

    public ClassLoadingFactory(Class targetClass) {
        super(targetClass);
    }

    public Object newInstance() {
        String[] registry = ValueCodec.getRegistry();
        Object o;
        try {
            // The class is loaded and cached only when the registry is non-null and nothing is
            // cached yet; otherwise the current cachedClass value is passed unchanged.
            o = method.invoke(input, new Object[] { receiver, (((registry != null) ? (cachedClass == null) : false) ? (cachedClass = loadClass(className)) : cachedClass) });
        }
        catch (final RuntimeException e) {
            throw new WrappedRuntimeException(e);
        }
        catch (IllegalAccessException e) {
            throw new WrappedRuntimeException(e);
        }
        catch (InvocationTargetException e) {
            throw new WrappedRuntimeException(e);
        }
        // The registry was read before the call, so a null read installs a new four-slot array
        // afterwards.
        if (registry == null) {
            ValueCodec.setRegistry(new String[4]);
        }
        return o;
    }

    static Class loadClass(final String s) {
        try {
            return Class.forName(ClassNames.convert(s));
        }
        catch (ClassNotFoundException e) {
            // Turns the checked exception into an Error that carries the same message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        char[] tcName = new char[2];
        tcName[1] ^= 0x4ab3;
        tcName = StringDecoder.decode(tcName, (short) 1216, 0, true).toCharArray();
        // second decoding pass: xor with a repeating 7-char key
        int i = 0;
        do {
            char c = tcName[i];
            switch (i % 7) {
                case 0: c ^= 106; break;
                case 1: c ^= 86; break;
                case 2: c ^= 39; break;
                case 3: c ^= 106; break;
                case 4: c ^= 3; break;
                case 5: c ^= 6; break;
                default: c ^= 107; break;
            }
            tcName[i] = (char) (c ^ 0x61);
            i++;
        } while (i < tcName.length);
        className = (new String(tcName)).intern();
    }
}
