/*
 * Holds a record type code and rows of bytes, plus a ValueCodec array that all instances share
 * through static accessors.
 */
package app.core;

public class DataRecord {

    public static final int UPDATER = 0;
    public int type;
    public byte[][] bytes;
    private static ValueCodec[] cache;

    static {
        cache = cache != null ? new ValueCodec[5] : cache;
    }

    /**
     * Replaces the shared array for every DataRecord at once.
     */
    public static void setCache(ValueCodec[] cache) {
        DataRecord.cache = cache;
    }

    public static ValueCodec[] getCache() {
        return cache;
    }
}
