/*
 * Splits a character array into lines, using a cursor pos that holds the start of the current
 * line, or NONE once the text is used up. next takes the text from pos up to the end that lineEnd
 * reports; lineEnd moves pos past the break through advance, so each next call consumes one line.
 * The values returned by ModeFlags choose the behaviour. In one mode, trailing '\n' and '\r'
 * characters are stripped from the line; in the other, one character is cut from the line's end.
 */
package pwl;

import app.core.StringDecoder;
import java.util.Iterator;

public class LineScanner implements Iterator {
    private char[] chars;
    private int pos;
    public static final int NONE = -1;
    /**
     * Set once by the static initializer and used as the message of the exception that remove
     * throws.
     */
    private static final String unsupportedMessage;
    
    public LineScanner() {
        reset("");
    }

    public LineScanner(String chars) {
        reset(chars);
    }

    public String getText() {
        return new String(chars);
    }

    /**
     * When checkMode returns 0, a next line exists whenever pos is not NONE. Otherwise the answer
     * is the low bit of pos, so pos 4 gives false and NONE (-1, all bits set) gives true.
     */
    public boolean hasNext() {
        int mode = ModeFlags.checkMode();
        int state = pos;
        if ((mode == 0)) {
            state = (state == NONE) ? 0 : 1;
        }
        return (state & 1) != 0;
    }

    public Object next() {
        int mode = ModeFlags.checkMode();
        if ((mode == 0) && (pos == NONE)) {
            return null;
        }
        final int start = pos;
        final int afterBreak = lineEnd();
        if ((mode != 0)) {
            // in this mode only the last character is cut off
            return new String(chars,
                    start,
                    afterBreak - 1 - start);
        }
        // Without a further break, the rest of the array from start forms the last line.
        if ((afterBreak == NONE)) {
            return new String(chars,
                    start,
                    chars.length - start);
        }
        // Steps end back over trailing '\n' and '\r' characters, never below start. For "ab\r\ncd"
        // with start 0, afterBreak is 4 and end falls to 2, giving "ab".
        int end = afterBreak;
        if ((0 < end)) {
            for (boolean test=true;
                  ((test && ((end > start) && ((chars[(end - 1)] == '\n') || (chars[(end - 1)] == '\r')))));
                 test = end-- > start) {
            }
        }
        return new String(chars,
                start,
                end - start);
    }

    /**
     * When strictMode is non-zero, scans from pos for the next '\n' or '\r', moves pos just past
     * it and returns the new position. Finding none, or a strictMode of 0, sets pos to NONE and
     * returns NONE.
     */
    public synchronized int advance() {
        int mode = ModeFlags.strictMode();
        if ((mode != 0)) {
            if ((chars == null)) {
                return NONE;
            }
            if ((pos == NONE)) {
                return NONE;
            }
            int maxpos = chars.length;
            for (int gpos = pos; (gpos < maxpos); gpos++) {
                char c = chars[gpos];
                if ((c == '\n') || (c == '\r')) {
                    int pend = gpos + 1;
                    // a "\r\n" pair counts as one line break
                    if ((c == '\r') && (pend < maxpos) && (chars[pend] == '\n')) {
                        ++pend;
                    }
                    this.pos = pend;
                    return this.pos;
                }
            }
        }
        this.pos = NONE;
        return NONE;
    }

    /**
     * Returns the index just after the current line's break and moves pos there as a side effect.
     * At the end of the text in a non-zero mode, it ends the iteration instead.
     */
    public int lineEnd() {
        int mode = ModeFlags.strictMode();
        int stop = pos;
        if ((stop == NONE)) {
            return NONE;
        }
        if ((mode != 0) && (stop == chars.length)) {
            this.pos = NONE;
            return NONE;
        }
        stop = (advance());
        if ((mode == 0) || (stop != NONE)) {
            return stop;
        }
        // no further line break: the line runs to the end of the text
        return chars.length;
    }

    public void remove() {
        throw (new UnsupportedOperationException(unsupportedMessage));
    }

    /**
     * Restarts the scan at position 0; a null input throws NullPointerException from toCharArray.
     */
    public void reset(String in) {
        pos = 0;
        chars = (in.toCharArray());
    }
    
    private static final String z(String s) {
        char[] cs = s.toCharArray();
        cs[0] ^= 0x6df;
        cs = StringDecoder.decode(cs, (short) 19477, (byte) 0, 4).toCharArray();
        int i = 0;
        do {
            char c = cs[i];
            int k = i % 7;
            int n = k==0? 127 : k==1? 64 : k==2? 58 : k==3? 86 : k==4?
                    37 : k==5? 111 : 114;
            cs[i] = (char) (c ^ (95 ^ n));
            i++;
        } while (i < cs.length);
        String result = new String(cs);
        return result.intern();
    }
    
    static { unsupportedMessage = z("\0"); }
}
