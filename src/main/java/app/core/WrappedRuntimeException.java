/*
 * RuntimeException that can carry a cause. Whether the cause is attached depends on the modern
 * flag, which is computed once at class load. The flag is true when a system property, whose name
 * is built in the static block, parses as a number greater than 1.3. A shared ValueCodec array is
 * exposed through static accessors.
 */
package app.core;

public class WrappedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = -2677230016262426968L;
    private static final boolean modern;
    private static ValueCodec[] cache;

    static {
        if (cache == null) {
            cache = new ValueCodec[4];
        }
        char[] _d = new char[19];
        _d[18] ^= 23550;
        char[] _c = StringDecoder.decode(_d, (short) 29263, true, 0).toCharArray();
        for (int _i = 0; _i < _c.length; _i++) {
            int _k;
            switch (_i % 7) {
                case 0 -> _k = 48;
                case 1 -> _k = 111;
                case 2 -> _k = 110;
                case 3 -> _k = 1;
                case 4 -> _k = 87;
                case 5 -> _k = 124;
                default -> _k = 99;
            }
            _c[_i] ^= (char) (16 ^ _k);
        }
        String _key = new String(_c).intern();
        // When the property is absent or not numeric, parsing throws and class initialization
        // fails.
        modern = Double.parseDouble(System.getProperty(_key)) > 1.3;
    }

    public WrappedRuntimeException(String message) {
        super(message);
    }

    public WrappedRuntimeException(Throwable cause) {
        // The message is the cause's toString(), or null when the cause is null.
        super(cause == null ? null : cause.toString());

        getCache();

        // The cause is attached only when modern is true. Otherwise getCause() stays null.
        if (modern) {
            initCause(cause);
        }

        if (ValueCodec.getRegistry() == null) {
            cache = new ValueCodec[3];
        }
    }

    public WrappedRuntimeException(String message, Throwable cause) {

        // The explicit message is kept. The cause is linked under the same modern rule as above.
        super(message);

        if (modern) {
            initCause(cause);
        }
    }

    /**
     * Replaces the array shared by all instances.
     */
    public static void setCache(ValueCodec[] cache) {
        WrappedRuntimeException.cache = cache;
    }

    public static ValueCodec[] getCache() {
        return cache;
    }
}
