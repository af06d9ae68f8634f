/*
 * A class loader that returns already loaded helper classes for fixed names and defines classes
 * from byte arrays. One loader per parent is shared through a static list obtained via of, and
 * define prefers defining inside the parent before falling back to itself.
 */
package app.core;

import java.lang.reflect.Method;
import java.util.ArrayList;

class ProxyClassLoader extends ClassLoader {
    /**
     * Guarded by synchronizing on the list itself; no method here removes entries.
     */
    private static final ArrayList loaders = new ArrayList();
    private static final String defineName;

    // Decodes the name of the ClassLoader method used by define
    static {
        char[] masked = new char[1];
        masked[0] ^= 0x6f3e;
        char[] chars = StringDecoder.decode(masked, (short) 32743, (byte) 2, 3).toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 121;
                    break;
                case 4:
                    key = 96;
                    break;
                case 5:
                    key = 40;
                    break;
                default:
                    key = 72;
                    break;
            }
            // Seven keys by position, each combined with 19; index 0 uses 19 ^ 64 = 83.
            chars[i] = (char) (chars[i] ^ (19 ^ key));
            i++;
        } while (i < chars.length);
        defineName = new String(chars).intern();
    }

    private ProxyClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected synchronized Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        String[] names = FieldAccessor.names();
        boolean matches = name.equals(FieldAccessor.class.getName());
        // With null names, requests for FieldAccessor, HelperBridge or StubClass return those
        // classes directly.
        if (names == null) {
            if (matches) {
                return FieldAccessor.class;
            }
            matches = name.equals(HelperBridge.class.getName());
            if (matches) {
                return HelperBridge.class;
            }
            matches = name.equals(StubClass.class.getName());
        }
        if (matches) {
            return StubClass.class;
        }

        // Other names are rewritten by ClassNames.convert, then resolved by the standard lookup.
        name = ClassNames.convert(name);
        return super.loadClass(name, resolve);
    }

    Class define(String name, byte[] data) throws ClassFormatError {
        try {
            // Invokes a (String, byte[], int, int) ClassLoader method on the parent; a 120-byte
            // array is passed as (name, data, 0, 120).
            Method method = ClassLoader.class.getDeclaredMethod(defineName,
                new Class[]{String.class, byte[].class, Integer.TYPE, Integer.TYPE});
            method.setAccessible(true);
            return (Class)method.invoke(this.getParent(), new Object[]{name, data, Integer.valueOf(0), Integer.valueOf(data.length)});
        } catch (Exception ex) {
            // Any reflective failure defines the class in this loader instead.
            return this.defineClass(name, data, 0, data.length);
        }
    }

    static ProxyClassLoader of(Class base) {
        String[] names = FieldAccessor.names();
        ClassLoader parent = base.getClassLoader();

        ProxyClassLoader loader;
        synchronized(loaders) {
            int index = 0;

            for(int i = loaders.size(); index < i; ++index) {
                ProxyClassLoader existing = (ProxyClassLoader)loaders.get(index);
                // Non-null names breaks at once, so a fresh loader is always created.
                if (names != null) {
                    break;
                }

                // Parents are compared by reference; the first match is reused.
                if (existing.getParent() != parent) {
                    continue;
                }

                return existing;
            }

            loader = new ProxyClassLoader(parent);
            loaders.add(loader);
        }

        return loader;
    }
}
