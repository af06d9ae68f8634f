/*
 * Serializes the keys that ConfigPropertySource.findPropertyKeys returns into properties-file
 * text. The filename and File overloads lead to the OutputStream overload. That overload sorts the
 * keys and, for each one, writes an optional comment block, then the escaped key, a separator and
 * the escaped value, and ends the line with the platform line separator. writeEscaped does the
 * per-character escaping, with different rules for key, value and comment modes. The writer's
 * charset name, the comment header and the comment line prefix are stored encoded. The static
 * initializer unpacks them into a three-slot table, and decodeString decodes each one on first use
 * and caches the result.
 */
package app.core;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import pwl.ConfigPropertySource;

/**
 * Writes properties to a properties file, sorted by key, with escaped keys
 * and values and optional comments.
 */
public class PropertiesWriter {
    /**
     * Called to get the comment for a key. Return null if you aren't
     * giving a comment for the key.
     */
    protected String getComment(String key) {
        // The default returns null for every key, so the plain class writes no comments at all; a
        // subclass overrides this to add them. Returning an empty string also writes nothing,
        // because writeComment returns early on an empty comment.
        return null;
    }

    /**
     * Writes the properties to the given file.
     */
	public void write(File serverPropFile, ConfigPropertySource source) throws IOException {
        // Write the properties file
        BufferedOutputStream fout = new BufferedOutputStream(new FileOutputStream(
                serverPropFile));
        // The inner write only flushes its writer and never closes the stream, so this overload
        // owns the FileOutputStream and must close it itself.
        try {
            // Any IOException from encoding or writing still propagates, but the finally block
            // below runs first, so the file handle is released on both success and failure.
            write(fout, source);
        } finally {
            // Closing the BufferedOutputStream also flushes any buffered bytes to the file and
            // closes the FileOutputStream underneath it.
            fout.close();
        }
    }

    /**
     * Writes the properties to the given output stream.
     */
    public void write(OutputStream out, ConfigPropertySource source) throws IOException {
        // Sort the properties
        ArrayList<String> sorted = new ArrayList<>();
        // Each element of the iterator is cast to String, so a source that yields any other type
        // makes the loop below throw ClassCastException before anything is written.
        Iterator<?> keys = source.findPropertyKeys("");
        while(keys.hasNext()) sorted.add((String) keys.next());
        // The sort uses String's natural order, which compares char values. For example, "Zeta"
        // sorts before "alpha" (uppercase letters have lower codes), and "a.b" sorts before "a_b"
        // ('.' is 46, '_' is 95). The output order therefore does not depend on how the source
        // stores its keys.
        Collections.sort(sorted);

        // Write them
        Writer wout = new OutputStreamWriter(out, decodeString(3351, 15138));
        // The writer created just above gets its charset name from decodeString slot 1, because
        // 3351 ^ 3350 = 1. An unsupported name makes the OutputStreamWriter constructor throw
        // before any key is written. Every key and value is escaped down to printable ASCII, but
        // comment text and the separator go through the same writer and so depend on that charset.
        for(int i = 0; i < sorted.size(); i++) {
            // Write the comment (if any)
            String key = sorted.get(i);
            // The value must be non-null, because writeEscaped calls toCharArray on it at once.
            String value = source.getConfigProperty(key);
            // The comment is looked up per key, so an overriding getComment can give each entry
            // its own block or none.
            String comment = getComment(key);
            // The comment block is written before the key line it belongs to, so when the file is
            // read back in order, each comment sits directly above its entry.
            if(comment != null) writeComment(comment, wout);

            // Write the key, the separator and the value
            writeEscaped(key, KEY_MODE, wout);
            char[] separator = "".toCharArray();
            separator[0] ^= 0x77a6;
            // The separator text goes straight to the writer between the escaped key and the
            // escaped value. It never passes through writeEscaped, so its characters reach the
            // output as they are.
            wout.write(StringDecoder.decode(separator, (short) 21969, (byte) 2, 2));
            // The value is escaped in VALUE_MODE. Spaces are escaped only at index 0, so " a b"
            // becomes "\ a b" and "a b" stays "a b".
            writeEscaped(value, VALUE_MODE, wout);
            // System.lineSeparator is platform-dependent: "\n" on Unix-like systems and "\r\n" on
            // Windows. Newlines inside the key or value never reach the output raw, because
            // writeEscaped turns them into \n or \r.
            wout.write(lineSeparator);
        }

        // Flush the writer; the stream is left open
        wout.flush();
    }

    /**
     * Writes the properties to a file with the given filename.
     */
	public void write(String serverPropFilename, ConfigPropertySource source)
        throws IOException {
        // Write the properties file
        File file = new File(serverPropFilename);
        // A relative name is resolved against the process working directory by java.io.File. The
        // File overload then opens the stream, writes and closes it.
        write(file, source);
    }

    /**
     * Writes an escaped string to the writer. Spaces are escaped in keys and
     * as the first character of a value. In comment mode, spaces, tabs, form
     * feeds and separator characters are written as they are.
     */
    private void writeEscaped(String s, int mode, Writer wout) throws IOException {
        // The string is walked one UTF-16 char at a time, so a character outside the Basic
        // Multilingual Plane arrives as two surrogate chars, and each is escaped on its own.
        char[] chars = s.toCharArray();
        for(int index = 0; index < chars.length; index++) {
            // Each char is written independently with no lookahead or state carried between chars,
            // apart from the index test used for a leading space.
            char c = chars[index];

            // See how to process it
            switch(c) {
                // In comments a tab is written raw. In keys and values it becomes the two
                // characters \t, so it can't be read as whitespace between key and value.
                case '\t':
                    if(mode == COMMENT_MODE) {
                        wout.write(c);
                    } else {
                        wout.write('\\');
                        wout.write('t');
                    }
                    break;
                // Newline is escaped in every mode, comments included. A raw newline would end the
                // current output line and turn the rest of the text into a new entry or a stray
                // line.
                case '\n':
                    wout.write('\\');
                    wout.write('n');
                    break;
                // Form feed follows the same rule as tab: raw in comments, escaped as \f
                // elsewhere.
                case '\f':
                    if(mode == COMMENT_MODE) {
                        wout.write(c);
                    } else {
                        wout.write('\\');
                        wout.write('f');
                    }
                    break;
                // Carriage return is escaped in every mode, for the same reason as newline.
                case '\r':
                    wout.write('\\');
                    wout.write('r');
                    break;
                case ' ':
                    // Trace of the rule: key "a b" is written "a\ b", value " x y" is written "\ x
                    // y", and comment " x" is written " x". In keys every space is escaped. In
                    // values only a leading space is escaped, because later spaces cannot be taken
                    // as separator whitespace.
                    if(mode != COMMENT_MODE && (index == 0 || mode == KEY_MODE)) {
                        wout.write('\\');
                    }
                    wout.write(' ');
                    break;
                // These five characters are escaped in keys and values, where a raw one could be
                // taken as a comment start or a key/value separator. In a comment line they are
                // harmless, so they are written as they are.
                case '!':
                case '"':
                case '#':
                case ':':
                case '=':
                    if(mode == COMMENT_MODE) {
                        wout.write(c);
                    } else {
                        wout.write('\\');
                        wout.write(c);
                    }
                    break;
                // Backslash is doubled in every mode, comments included, so that a later backslash
                // is never mistaken for the start of an escape sequence.
                case '\\':
                    wout.write('\\');
                    wout.write('\\');
                    break;
                default:
                    if(c < 32 || c > 126) {
                        // Characters outside printable ASCII become unicode escapes
                        wout.write('\\');
                        wout.write('u');
                        wout.write(HEX_DIGITS[(c >> 12) & 0xf]);
                        wout.write(HEX_DIGITS[(c >>  8) & 0xf]);
                        wout.write(HEX_DIGITS[(c >>  4) & 0xf]);
                        wout.write(HEX_DIGITS[c & 0xf]);
                    } else {
                        // Printable ASCII chars that have no special case above are copied
                        // unchanged, in every mode.
                        wout.write(c);
                    }
                    break;
            }
        }
    }

    /**
     * Writes one comment block: a header line from decodeString slot 0 (3350 ^ 3350 = 0), then one
     * line per item produced by LineScanner. Each of those lines starts with the prefix from slot
     * 2 (3348 ^ 3350 = 2), followed by the text escaped in COMMENT_MODE. The caller has already
     * filtered out null, so only the empty case is handled here.
     */
    private void writeComment(String comment, Writer wout) throws IOException {
        // Nothing is written for an empty comment
        if(comment.length() == 0) {
            // An empty comment writes neither the header nor any prefix lines, so it produces the
            // same output as a null comment.
            return;
        }

        // Write the comment header
        wout.write(decodeString(3350, -1616));
        // The header line ends with the same platform separator as entry lines, so the file uses
        // one line ending throughout.
        wout.write(lineSeparator);

        // Write the comment
        pwl.LineScanner iter = new pwl.LineScanner(comment);
        // Each item from the scanner is cast to String and written as its own prefixed line. Any
        // newline or carriage return left inside an item is still escaped, so each item produces
        // exactly one output line.
        while(iter.hasNext()) {
            // Write the comment prefix
            wout.write(decodeString(3348, 2585));

            // Write the escaped line
            writeEscaped((String) iter.next(), COMMENT_MODE, wout);

            // End the line
            wout.write(lineSeparator);
        }
    }

    /**
     * The three modes select the escaping rules in writeEscaped. Only COMMENT_MODE relaxes
     * escaping, and KEY_MODE differs from VALUE_MODE only in how spaces are treated.
     */
    private static final int KEY_MODE = 0;
    private static final int VALUE_MODE = 1;
    private static final int COMMENT_MODE = 2;

    /**
     * Set once in the static initializer and shared by every instance for entry lines and comment
     * lines.
     */
    private static final String lineSeparator;
    private static final char[] HEX_DIGITS;
    
    /**
     * Holds the three encoded entries unpacked by the static initializer. decodeString reads slot
     * 0, 1 or 2, depending on its index argument.
     */
    private static final String[] stringTable = new String[3];
	/**
	 * Slot i holds the decoded form of stringTable[i] once decodeString has run for it, and null
	 * before that.
	 */
	private static final String[] stringCache;
	// Unpacks the encoded string table; each entry is preceded by its length
	static {
		// Counts the entries stored so far. The packed text must yield exactly three entries, or
		// stringTable[stringIndex++] goes out of bounds.
		int stringIndex = 0;
		char[] encoded = "\0\0\4\0\0\0\0\4\0\0\0\0"
				.toCharArray();
		encoded[11] ^= 0x147;
		// StringDecoder.decode returns the packed text, which this block then splits into chunks.
		String packed = StringDecoder
				.decode(encoded, (short) 5001, (byte) 1, 4);
		int packedLength = packed.length();
		// Starting at -1 with a chunk length of 2 makes the first chunk span positions 0 to 1 with
		// no length prefix. Every later chunk is preceded by one char holding its length, read
		// after the previous chunk ends.
		int position = -1;
		char chunkLength = 2;
		do {
			position++;
			// Each chunk must contain at least one char, because the inner do-while writes
			// chunk[0] before testing its condition.
			char[] chunk = packed.substring(position, position + chunkLength)
					.toCharArray();
			int charIndex = 0;
			do {
				// The XOR mask depends only on charIndex % 7 and repeats every seven chars. It is
				// applied within each chunk starting from 0, so the mask does not carry over from
				// one chunk to the next.
				chunk[charIndex] = (char) (chunk[charIndex]
						^ (64 ^ (charIndex % 7 == 0 ? 100
								: charIndex % 7 == 1 ? 90
										: charIndex % 7 == 2 ? 54
												: charIndex % 7 == 3 ? 52
														: charIndex % 7 == 4 ? 50
																: charIndex % 7 == 5 ? 48
																		: 75)));
				charIndex++;
			} while (charIndex < chunk.length);
			// Each unpacked entry is interned and stored in order, so slot 0 holds the first
			// chunk, slot 1 the second and slot 2 the third.
			stringTable[stringIndex++] = new String(chunk).intern();
			// This moves position to the length char of the next chunk. When it reaches the end of
			// the packed text, no length is read and the loop stops.
			position += chunkLength;
			if (position < packedLength) {
				chunkLength = packed.charAt(position);
			}
		} while (position < packedLength);
		// The cache has the same size as stringTable, so a masked index that is valid for one is
		// valid for the other.
		stringCache = new String[3];
		// These two fields are assigned last. Instance methods only run after class initialization
		// has finished, so they always see both fields set.
		lineSeparator = System.lineSeparator();
		HEX_DIGITS = new char[]{'0', '1', '2', '3', '4',
				'5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	}

	/**
	 * The index argument is XORed with 3350 and masked to 16 bits, so callers pass 3350, 3351 or
	 * 3348 to reach slots 0, 1 and 2. A slot is decoded only on its first request and later calls
	 * return the cached string. The first char of the stored entry selects a seed, and decodingKey
	 * supplies two starting key bytes, one for even positions and one for odd positions.
	 */
	private static String decodeString(int index, int decodingKey) {
        index = (index ^ 3350) & 0xffff;
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();

            int seed;
            // The low byte of the entry's first char picks the seed from this fixed table, and a
            // low byte of 255 falls through to the default. The entry must be non-empty, or
            // reading chars[0] throws.
            switch (chars[0] & 0xFF) {
                case 0:
                    seed = 116;
                    break;
                case 1:
                    seed = 159;
                    break;
                case 2:
                    seed = 31;
                    break;
                case 3:
                    seed = 232;
                    break;
                case 4:
                    seed = 63;
                    break;
                case 5:
                    seed = 174;
                    break;
                case 6:
                    seed = 7;
                    break;
                case 7:
                    seed = 244;
                    break;
                case 8:
                    seed = 100;
                    break;
                case 9:
                    seed = 147;
                    break;
                case 10:
                    seed = 127;
                    break;
                case 11:
                    seed = 69;
                    break;
                case 12:
                    seed = 227;
                    break;
                case 13:
                    seed = 197;
                    break;
                case 14:
                    seed = 196;
                    break;
                case 15:
                    seed = 226;
                    break;
                case 16:
                    seed = 155;
                    break;
                case 17:
                    seed = 170;
                    break;
                case 18:
                    seed = 32;
                    break;
                case 19:
                    seed = 180;
                    break;
                case 20:
                    seed = 185;
                    break;
                case 21:
                    seed = 233;
                    break;
                case 22:
                    seed = 183;
                    break;
                case 23:
                    seed = 96;
                    break;
                case 24:
                    seed = 74;
                    break;
                case 25:
                    seed = 141;
                    break;
                case 26:
                    seed = 140;
                    break;
                case 27:
                    seed = 62;
                    break;
                case 28:
                    seed = 20;
                    break;
                case 29:
                    seed = 210;
                    break;
                case 30:
                    seed = 228;
                    break;
                case 31:
                    seed = 136;
                    break;
                case 32:
                    seed = 253;
                    break;
                case 33:
                    seed = 218;
                    break;
                case 34:
                    seed = 90;
                    break;
                case 35:
                    seed = 149;
                    break;
                case 36:
                    seed = 229;
                    break;
                case 37:
                    seed = 238;
                    break;
                case 38:
                    seed = 176;
                    break;
                case 39:
                    seed = 181;
                    break;
                case 40:
                    seed = 97;
                    break;
                case 41:
                    seed = 182;
                    break;
                case 42:
                    seed = 27;
                    break;
                case 43:
                    seed = 88;
                    break;
                case 44:
                    seed = 26;
                    break;
                case 45:
                    seed = 24;
                    break;
                case 46:
                    seed = 38;
                    break;
                case 47:
                    seed = 135;
                    break;
                case 48:
                    seed = 19;
                    break;
                case 49:
                    seed = 132;
                    break;
                case 50:
                    seed = 169;
                    break;
                case 51:
                    seed = 77;
                    break;
                case 52:
                    seed = 130;
                    break;
                case 53:
                    seed = 249;
                    break;
                case 54:
                    seed = 36;
                    break;
                case 55:
                    seed = 222;
                    break;
                case 56:
                    seed = 223;
                    break;
                case 57:
                    seed = 83;
                    break;
                case 58:
                    seed = 106;
                    break;
                case 59:
                    seed = 195;
                    break;
                case 60:
                    seed = 84;
                    break;
                case 61:
                    seed = 175;
                    break;
                case 62:
                    seed = 231;
                    break;
                case 63:
                    seed = 192;
                    break;
                case 64:
                    seed = 110;
                    break;
                case 65:
                    seed = 216;
                    break;
                case 66:
                    seed = 35;
                    break;
                case 67:
                    seed = 143;
                    break;
                case 68:
                    seed = 200;
                    break;
                case 69:
                    seed = 99;
                    break;
                case 70:
                    seed = 245;
                    break;
                case 71:
                    seed = 93;
                    break;
                case 72:
                    seed = 14;
                    break;
                case 73:
                    seed = 114;
                    break;
                case 74:
                    seed = 184;
                    break;
                case 75:
                    seed = 76;
                    break;
                case 76:
                    seed = 11;
                    break;
                case 77:
                    seed = 201;
                    break;
                case 78:
                    seed = 40;
                    break;
                case 79:
                    seed = 173;
                    break;
                case 80:
                    seed = 134;
                    break;
                case 81:
                    seed = 202;
                    break;
                case 82:
                    seed = 191;
                    break;
                case 83:
                    seed = 124;
                    break;
                case 84:
                    seed = 108;
                    break;
                case 85:
                    seed = 45;
                    break;
                case 86:
                    seed = 13;
                    break;
                case 87:
                    seed = 65;
                    break;
                case 88:
                    seed = 87;
                    break;
                case 89:
                    seed = 101;
                    break;
                case 90:
                    seed = 239;
                    break;
                case 91:
                    seed = 207;
                    break;
                case 92:
                    seed = 250;
                    break;
                case 93:
                    seed = 42;
                    break;
                case 94:
                    seed = 91;
                    break;
                case 95:
                    seed = 4;
                    break;
                case 96:
                    seed = 64;
                    break;
                case 97:
                    seed = 115;
                    break;
                case 98:
                    seed = 111;
                    break;
                case 99:
                    seed = 154;
                    break;
                case 100:
                    seed = 187;
                    break;
                case 101:
                    seed = 211;
                    break;
                case 102:
                    seed = 204;
                    break;
                case 103:
                    seed = 89;
                    break;
                case 104:
                    seed = 67;
                    break;
                case 105:
                    seed = 85;
                    break;
                case 106:
                    seed = 126;
                    break;
                case 107:
                    seed = 103;
                    break;
                case 108:
                    seed = 3;
                    break;
                case 109:
                    seed = 30;
                    break;
                case 110:
                    seed = 58;
                    break;
                case 111:
                    seed = 119;
                    break;
                case 112:
                    seed = 52;
                    break;
                case 113:
                    seed = 146;
                    break;
                case 114:
                    seed = 51;
                    break;
                case 115:
                    seed = 47;
                    break;
                case 116:
                    seed = 112;
                    break;
                case 117:
                    seed = 160;
                    break;
                case 118:
                    seed = 120;
                    break;
                case 119:
                    seed = 53;
                    break;
                case 120:
                    seed = 129;
                    break;
                case 121:
                    seed = 179;
                    break;
                case 122:
                    seed = 153;
                    break;
                case 123:
                    seed = 208;
                    break;
                case 124:
                    seed = 243;
                    break;
                case 125:
                    seed = 144;
                    break;
                case 126:
                    seed = 189;
                    break;
                case 127:
                    seed = 157;
                    break;
                case 128:
                    seed = 168;
                    break;
                case 129:
                    seed = 225;
                    break;
                case 130:
                    seed = 0;
                    break;
                case 131:
                    seed = 1;
                    break;
                case 132:
                    seed = 137;
                    break;
                case 133:
                    seed = 150;
                    break;
                case 134:
                    seed = 107;
                    break;
                case 135:
                    seed = 117;
                    break;
                case 136:
                    seed = 81;
                    break;
                case 137:
                    seed = 75;
                    break;
                case 138:
                    seed = 46;
                    break;
                case 139:
                    seed = 163;
                    break;
                case 140:
                    seed = 122;
                    break;
                case 141:
                    seed = 235;
                    break;
                case 142:
                    seed = 215;
                    break;
                case 143:
                    seed = 37;
                    break;
                case 144:
                    seed = 193;
                    break;
                case 145:
                    seed = 178;
                    break;
                case 146:
                    seed = 251;
                    break;
                case 147:
                    seed = 50;
                    break;
                case 148:
                    seed = 17;
                    break;
                case 149:
                    seed = 205;
                    break;
                case 150:
                    seed = 128;
                    break;
                case 151:
                    seed = 241;
                    break;
                case 152:
                    seed = 49;
                    break;
                case 153:
                    seed = 188;
                    break;
                case 154:
                    seed = 68;
                    break;
                case 155:
                    seed = 240;
                    break;
                case 156:
                    seed = 102;
                    break;
                case 157:
                    seed = 152;
                    break;
                case 158:
                    seed = 171;
                    break;
                case 159:
                    seed = 162;
                    break;
                case 160:
                    seed = 165;
                    break;
                case 161:
                    seed = 217;
                    break;
                case 162:
                    seed = 151;
                    break;
                case 163:
                    seed = 34;
                    break;
                case 164:
                    seed = 22;
                    break;
                case 165:
                    seed = 158;
                    break;
                case 166:
                    seed = 203;
                    break;
                case 167:
                    seed = 138;
                    break;
                case 168:
                    seed = 190;
                    break;
                case 169:
                    seed = 123;
                    break;
                case 170:
                    seed = 234;
                    break;
                case 171:
                    seed = 44;
                    break;
                case 172:
                    seed = 109;
                    break;
                case 173:
                    seed = 236;
                    break;
                case 174:
                    seed = 209;
                    break;
                case 175:
                    seed = 220;
                    break;
                case 176:
                    seed = 92;
                    break;
                case 177:
                    seed = 29;
                    break;
                case 178:
                    seed = 255;
                    break;
                case 179:
                    seed = 54;
                    break;
                case 180:
                    seed = 156;
                    break;
                case 181:
                    seed = 10;
                    break;
                case 182:
                    seed = 98;
                    break;
                case 183:
                    seed = 61;
                    break;
                case 184:
                    seed = 224;
                    break;
                case 185:
                    seed = 15;
                    break;
                case 186:
                    seed = 2;
                    break;
                case 187:
                    seed = 55;
                    break;
                case 188:
                    seed = 221;
                    break;
                case 189:
                    seed = 206;
                    break;
                case 190:
                    seed = 148;
                    break;
                case 191:
                    seed = 80;
                    break;
                case 192:
                    seed = 247;
                    break;
                case 193:
                    seed = 23;
                    break;
                case 194:
                    seed = 133;
                    break;
                case 195:
                    seed = 214;
                    break;
                case 196:
                    seed = 198;
                    break;
                case 197:
                    seed = 166;
                    break;
                case 198:
                    seed = 12;
                    break;
                case 199:
                    seed = 73;
                    break;
                case 200:
                    seed = 25;
                    break;
                case 201:
                    seed = 186;
                    break;
                case 202:
                    seed = 172;
                    break;
                case 203:
                    seed = 18;
                    break;
                case 204:
                    seed = 219;
                    break;
                case 205:
                    seed = 161;
                    break;
                case 206:
                    seed = 57;
                    break;
                case 207:
                    seed = 28;
                    break;
                case 208:
                    seed = 242;
                    break;
                case 209:
                    seed = 164;
                    break;
                case 210:
                    seed = 5;
                    break;
                case 211:
                    seed = 139;
                    break;
                case 212:
                    seed = 121;
                    break;
                case 213:
                    seed = 167;
                    break;
                case 214:
                    seed = 39;
                    break;
                case 215:
                    seed = 43;
                    break;
                case 216:
                    seed = 66;
                    break;
                case 217:
                    seed = 212;
                    break;
                case 218:
                    seed = 248;
                    break;
                case 219:
                    seed = 246;
                    break;
                case 220:
                    seed = 6;
                    break;
                case 221:
                    seed = 230;
                    break;
                case 222:
                    seed = 16;
                    break;
                case 223:
                    seed = 113;
                    break;
                case 224:
                    seed = 142;
                    break;
                case 225:
                    seed = 48;
                    break;
                case 226:
                    seed = 94;
                    break;
                case 227:
                    seed = 60;
                    break;
                case 228:
                    seed = 56;
                    break;
                case 229:
                    seed = 9;
                    break;
                case 230:
                    seed = 145;
                    break;
                case 231:
                    seed = 82;
                    break;
                case 232:
                    seed = 213;
                    break;
                case 233:
                    seed = 71;
                    break;
                case 234:
                    seed = 237;
                    break;
                case 235:
                    seed = 131;
                    break;
                case 236:
                    seed = 70;
                    break;
                case 237:
                    seed = 252;
                    break;
                case 238:
                    seed = 72;
                    break;
                case 239:
                    seed = 33;
                    break;
                case 240:
                    seed = 79;
                    break;
                case 241:
                    seed = 59;
                    break;
                case 242:
                    seed = 86;
                    break;
                case 243:
                    seed = 177;
                    break;
                case 244:
                    seed = 199;
                    break;
                case 245:
                    seed = 254;
                    break;
                case 246:
                    seed = 125;
                    break;
                case 247:
                    seed = 8;
                    break;
                case 248:
                    seed = 194;
                    break;
                case 249:
                    seed = 21;
                    break;
                case 250:
                    seed = 41;
                    break;
                case 251:
                    seed = 105;
                    break;
                case 252:
                    seed = 104;
                    break;
                case 253:
                    seed = 95;
                    break;
                case 254:
                    seed = 118;
                    break;
                default:
                    seed = 78;
            }
            // This takes the low byte of decodingKey minus the seed, wrapped into 0 to 255. For
            // the key -1616, which is 0xF9B0 as a 16-bit value, the low byte is 176, so with a
            // seed of 200 the result is -24 + 256 = 232.
            int evenKey = decodingKey & 0xFF;
            evenKey -= seed;
            if (evenKey < 0) {
                evenKey += 256;
            }

            // This takes the high byte of the 16-bit key. For -1616, (-1616 & 0xffff) >>> 8 = 0xF9
            // = 249. The mask comes first so that negative keys still give a byte in 0 to 255.
            int oddKey = (decodingKey & 0xffff) >>> 8;
            oddKey -= seed;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use independent key chains, so each char depends on the chars
            // before it at the same parity. The chain is updated with the decoded char, so
            // decoding must run strictly left to right.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // (k << 5 | k >>> 3), masked to 8 bits below, rotates the key byte left by
                    // five. For example, 1 becomes 32. The result is then XORed with the char just
                    // decoded.
                    evenKey = (evenKey << 5 | evenKey >>> 3) ^ (int) chars[i];
                    evenKey &= 0xFF;
                } else {
                    // Only the low 8 bits of each char are changed by the XOR, because the key
                    // stays in the range 0 to 255.
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = (oddKey << 5 | oddKey >>> 3) ^ (int) chars[i];
                    oddKey &= 0xFF;
                }
            }
            // The decoded text is interned before it is cached. Repeated calls for the same slot
            // then return that one cached instance without decoding again.
            String decoded = new String(chars).intern();
            stringCache[index] = decoded;
        }

        return stringCache[index];
    }
}
