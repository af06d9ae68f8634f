package app.core;

/**
 * Stand-in for the program's hidden-string decoder, which this part of the
 * program does not hold: it decodes nothing and returns the characters it is
 * handed, unchanged, as a String.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /**
     * The three overloads differ only in the types of the last two parameters; none of them reads
     * key, first or second.
     */
    public static String decode(char[] chars, short key, int first, int second) {
        return new String(chars);
    }

    public static String decode(char[] chars, short key, int first, boolean second) {
        return new String(chars);
    }

    public static String decode(char[] chars, short key, boolean first, int second) {
        return new String(chars);
    }
}
