/*
 * Holds two text values that are stored encoded and turned into plain strings on demand by a
 * single private decoder. The static initializer fills the encoded and cache arrays, then decodes
 * both entries into the public constants, so decoding happens when the class is initialized. The
 * instance getters later call the decoder with the same arguments and get the cached object back.
 * Decoding builds two starting keys from a per-call seed and the first stored character, then XORs
 * each character with one of two running keys that change after every character. getInstance hands
 * out one lazily created shared object.
 */
package app.core;

/**
 * Callers may read the public constants directly or get the shared instance and use its getters;
 * both paths end in the same cached strings.
 */
public class StringTable
{
    /**
     * Assigned in the static initializer from the decoder with index argument 3573, so it holds
     * the same object that getTitle returns.
     */
    public static final String title;

    /**
     * Assigned from the decoder with 3572 and the same seed that getSubtitle passes, so both yield
     * the identical cached string.
     */
    public static final String subtitle;

    /**
     * Created on the first getInstance call and reused afterwards; stays null until then.
     */
    private static StringTable instance;

    /**
     * Encoded source text, one entry per decodable index. Its length bounds the indexes the
     * decoder accepts, and each entry needs at least one character because the decoder reads the
     * first one.
     */
    private static final String[] encodedStrings;

    /**
     * Parallel to encodedStrings: a null slot means that index has not been decoded yet, and a
     * non-null slot is returned as is. Its length must match encodedStrings.
     */
    private static final String[] decodedCache;

    /**
     * Order matters here: both arrays are assigned before the decoder runs. decode reads them, so
     * a call made earlier would hit a null array and throw NullPointerException during class
     * initialization.
     */
    static
    {
        // Holding two entries means only indexes 0 and 1 exist for the decoder.
        encodedStrings = new String[] { "\0", "\0\0" };
        // All slots start null, which the decoder reads as not yet decoded.
        decodedCache = new String[2];
        // 3572 XOR 0x0DF4 is 0, so this decodes entry 0. The seed's low byte and its second byte
        // become the two starting key inputs.
        subtitle = decode(3572, -14833);
        // 3573 XOR 0x0DF4 is 1, which selects the second entry.
        title = decode(3573, 10541);
    }

    /**
     * Calls the decoder with the same pair used for the subtitle constant. Entry 0 was decoded
     * during class initialization, so this returns the cached string without decoding again.
     */
    public String getSubtitle()
    {
        return decode(3572, -14833);
    }

    /**
     * Returns the shared object, creating it on the first call. Any StringTableException raised
     * while constructing it is passed back out unchanged through unwrap.
     */
    public static StringTable getInstance()
    {
        try
        {
            // The object is built only when first requested; later calls skip construction and
            // return the stored reference.
            if (instance == null)
                instance = new StringTable();
        }
        catch (StringTableException exception)
        {
            // unwrap returns its argument, so the same exception object propagates. getInstance
            // declares no throws clause, so the compiler only accepts this catch and rethrow for
            // an unchecked exception type.
            throw unwrap(exception);
        }

        return instance;
    }

    /**
     * Same pattern as getSubtitle, for entry 1, whose value was cached when the title constant was
     * set.
     */
    public String getTitle()
    {
        return decode(3573, 10541);
    }

    /**
     * Returns the given exception unchanged.
     */
    private static StringTableException unwrap(StringTableException exception)
    {
        // Returning rather than throwing lets the caller write throw unwrap(...), so the compiler
        // sees the throw at the call site.
        return exception;
    }

    /**
     * Decodes the string at the given index once and caches the interned result.
     */
    private static String decode(int translationId, int seedOverride)
    {
        // The first argument becomes an array index by XOR with 0x0DF4 (3572): 3572 gives 0 and
        // 3573 gives 1. Any other result falls outside the two-element arrays and throws
        // ArrayIndexOutOfBoundsException.
        int offset = translationId ^ 0x0DF4;
        // Keeps only the low 16 bits, so the index is never negative. For example, an argument of
        // -1 gives 0xF20B (61963), which is still out of range here.
        offset &= 0xFFFF;

        // Decoding only happens while the slot is empty. After that, every call with the same
        // index returns the stored object, so the seed passed on later calls has no effect.
        if (decodedCache[offset] == null)
        {
            // Works on a char copy so the decoded text can be built in place, one character at a
            // time.
            char[] tmp = encodedStrings[offset].toCharArray();
            // The low byte of the seed, 0 to 255, starts the key for even positions. For -14833
            // (0xFFFFC60F) it is 0x0F, or 15.
            int seed0 = seedOverride & 0xFF;
            // The first stored character, reduced to its low byte, selects a value from the switch
            // table below. The same seed therefore yields different starting keys for texts that
            // begin with different bytes.
            int firstChar = tmp[0] & 0xFF;

            // This 116 is always replaced: every value from 0 to 254 has a case, and 255 falls to
            // the default, which also assigns 116.
            int offsetByte = 116;
            // Maps each possible first byte to one value from 0 to 255. The table is a fixed
            // lookup, so changing any entry changes the decoded output of every stored text whose
            // first byte hits that case.
            switch (firstChar)
            {
            case 0:
                offsetByte = 225;
                break;
            case 1:
                offsetByte = 77;
                break;
            case 2:
                offsetByte = 189;
                break;
            case 3:
                offsetByte = 141;
                break;
            case 4:
                offsetByte = 1;
                break;
            case 5:
                offsetByte = 204;
                break;
            case 6:
                offsetByte = 136;
                break;
            case 7:
                offsetByte = 74;
                break;
            case 8:
                offsetByte = 229;
                break;
            case 9:
                offsetByte = 15;
                break;
            case 10:
                offsetByte = 120;
                break;
            case 11:
                offsetByte = 92;
                break;
            case 12:
                offsetByte = 19;
                break;
            case 13:
                offsetByte = 46;
                break;
            case 14:
                offsetByte = 138;
                break;
            case 15:
                offsetByte = 52;
                break;
            case 16:
                offsetByte = 239;
                break;
            case 17:
                offsetByte = 133;
                break;
            case 18:
                offsetByte = 75;
                break;
            case 19:
                offsetByte = 10;
                break;
            case 20:
                offsetByte = 186;
                break;
            case 21:
                offsetByte = 56;
                break;
            case 22:
                offsetByte = 152;
                break;
            case 23:
                offsetByte = 228;
                break;
            case 24:
                offsetByte = 69;
                break;
            case 25:
                offsetByte = 236;
                break;
            case 26:
                offsetByte = 96;
                break;
            case 27:
                offsetByte = 2;
                break;
            case 28:
                offsetByte = 178;
                break;
            case 29:
                offsetByte = 255;
                break;
            case 30:
                offsetByte = 251;
                break;
            case 31:
                offsetByte = 227;
                break;
            case 32:
                offsetByte = 230;
                break;
            case 33:
                offsetByte = 85;
                break;
            case 34:
                offsetByte = 9;
                break;
            case 35:
                offsetByte = 102;
                break;
            case 36:
                offsetByte = 224;
                break;
            case 37:
                offsetByte = 20;
                break;
            case 38:
                offsetByte = 11;
                break;
            case 39:
                offsetByte = 232;
                break;
            case 40:
                offsetByte = 91;
                break;
            case 41:
                offsetByte = 121;
                break;
            case 42:
                offsetByte = 219;
                break;
            case 43:
                offsetByte = 29;
                break;
            case 44:
                offsetByte = 57;
                break;
            case 45:
                offsetByte = 35;
                break;
            case 46:
                offsetByte = 206;
                break;
            case 47:
                offsetByte = 250;
                break;
            case 48:
                offsetByte = 126;
                break;
            case 49:
                offsetByte = 71;
                break;
            case 50:
                offsetByte = 16;
                break;
            case 51:
                offsetByte = 131;
                break;
            case 52:
                offsetByte = 237;
                break;
            case 53:
                offsetByte = 6;
                break;
            case 54:
                offsetByte = 220;
                break;
            case 55:
                offsetByte = 76;
                break;
            case 56:
                offsetByte = 140;
                break;
            case 57:
                offsetByte = 7;
                break;
            case 58:
                offsetByte = 47;
                break;
            case 59:
                offsetByte = 244;
                break;
            case 60:
                offsetByte = 191;
                break;
            case 61:
                offsetByte = 171;
                break;
            case 62:
                offsetByte = 145;
                break;
            case 63:
                offsetByte = 48;
                break;
            case 64:
                offsetByte = 18;
                break;
            case 65:
                offsetByte = 194;
                break;
            case 66:
                offsetByte = 252;
                break;
            case 67:
                offsetByte = 106;
                break;
            case 68:
                offsetByte = 79;
                break;
            case 69:
                offsetByte = 22;
                break;
            case 70:
                offsetByte = 195;
                break;
            case 71:
                offsetByte = 160;
                break;
            case 72:
                offsetByte = 253;
                break;
            case 73:
                offsetByte = 51;
                break;
            case 74:
                offsetByte = 217;
                break;
            case 75:
                offsetByte = 36;
                break;
            case 76:
                offsetByte = 107;
                break;
            case 77:
                offsetByte = 12;
                break;
            case 78:
                offsetByte = 118;
                break;
            case 79:
                offsetByte = 151;
                break;
            case 80:
                offsetByte = 130;
                break;
            case 81:
                offsetByte = 105;
                break;
            case 82:
                offsetByte = 197;
                break;
            case 83:
                offsetByte = 162;
                break;
            case 84:
                offsetByte = 164;
                break;
            case 85:
                offsetByte = 193;
                break;
            case 86:
                offsetByte = 175;
                break;
            case 87:
                offsetByte = 254;
                break;
            case 88:
                offsetByte = 167;
                break;
            case 89:
                offsetByte = 90;
                break;
            case 90:
                offsetByte = 66;
                break;
            case 91:
                offsetByte = 174;
                break;
            case 92:
                offsetByte = 234;
                break;
            case 93:
                offsetByte = 196;
                break;
            case 94:
                offsetByte = 27;
                break;
            case 95:
                offsetByte = 58;
                break;
            case 96:
                offsetByte = 31;
                break;
            case 97:
                offsetByte = 185;
                break;
            case 98:
                offsetByte = 207;
                break;
            case 99:
                offsetByte = 216;
                break;
            case 100:
                offsetByte = 200;
                break;
            case 101:
                offsetByte = 87;
                break;
            case 102:
                offsetByte = 44;
                break;
            case 103:
                offsetByte = 150;
                break;
            case 104:
                offsetByte = 198;
                break;
            case 105:
                offsetByte = 111;
                break;
            case 106:
                offsetByte = 93;
                break;
            case 107:
                offsetByte = 166;
                break;
            case 108:
                offsetByte = 249;
                break;
            case 109:
                offsetByte = 177;
                break;
            case 110:
                offsetByte = 37;
                break;
            case 111:
                offsetByte = 144;
                break;
            case 112:
                offsetByte = 65;
                break;
            case 113:
                offsetByte = 157;
                break;
            case 114:
                offsetByte = 54;
                break;
            case 115:
                offsetByte = 0;
                break;
            case 116:
                offsetByte = 73;
                break;
            case 117:
                offsetByte = 132;
                break;
            case 118:
                offsetByte = 215;
                break;
            case 119:
                offsetByte = 238;
                break;
            case 120:
                offsetByte = 248;
                break;
            case 121:
                offsetByte = 123;
                break;
            case 122:
                offsetByte = 183;
                break;
            case 123:
                offsetByte = 184;
                break;
            case 124:
                offsetByte = 242;
                break;
            case 125:
                offsetByte = 81;
                break;
            case 126:
                offsetByte = 33;
                break;
            case 127:
                offsetByte = 61;
                break;
            case 128:
                offsetByte = 119;
                break;
            case 129:
                offsetByte = 97;
                break;
            case 130:
                offsetByte = 89;
                break;
            case 131:
                offsetByte = 3;
                break;
            case 132:
                offsetByte = 161;
                break;
            case 133:
                offsetByte = 188;
                break;
            case 134:
                offsetByte = 129;
                break;
            case 135:
                offsetByte = 78;
                break;
            case 136:
                offsetByte = 205;
                break;
            case 137:
                offsetByte = 108;
                break;
            case 138:
                offsetByte = 233;
                break;
            case 139:
                offsetByte = 173;
                break;
            case 140:
                offsetByte = 214;
                break;
            case 141:
                offsetByte = 13;
                break;
            case 142:
                offsetByte = 82;
                break;
            case 143:
                offsetByte = 101;
                break;
            case 144:
                offsetByte = 182;
                break;
            case 145:
                offsetByte = 147;
                break;
            case 146:
                offsetByte = 21;
                break;
            case 147:
                offsetByte = 86;
                break;
            case 148:
                offsetByte = 17;
                break;
            case 149:
                offsetByte = 110;
                break;
            case 150:
                offsetByte = 25;
                break;
            case 151:
                offsetByte = 142;
                break;
            case 152:
                offsetByte = 163;
                break;
            case 153:
                offsetByte = 226;
                break;
            case 154:
                offsetByte = 153;
                break;
            case 155:
                offsetByte = 165;
                break;
            case 156:
                offsetByte = 5;
                break;
            case 157:
                offsetByte = 146;
                break;
            case 158:
                offsetByte = 143;
                break;
            case 159:
                offsetByte = 28;
                break;
            case 160:
                offsetByte = 72;
                break;
            case 161:
                offsetByte = 38;
                break;
            case 162:
                offsetByte = 245;
                break;
            case 163:
                offsetByte = 240;
                break;
            case 164:
                offsetByte = 50;
                break;
            case 165:
                offsetByte = 68;
                break;
            case 166:
                offsetByte = 84;
                break;
            case 167:
                offsetByte = 70;
                break;
            case 168:
                offsetByte = 222;
                break;
            case 169:
                offsetByte = 113;
                break;
            case 170:
                offsetByte = 39;
                break;
            case 171:
                offsetByte = 40;
                break;
            case 172:
                offsetByte = 124;
                break;
            case 173:
                offsetByte = 170;
                break;
            case 174:
                offsetByte = 24;
                break;
            case 175:
                offsetByte = 213;
                break;
            case 176:
                offsetByte = 202;
                break;
            case 177:
                offsetByte = 211;
                break;
            case 178:
                offsetByte = 172;
                break;
            case 179:
                offsetByte = 88;
                break;
            case 180:
                offsetByte = 190;
                break;
            case 181:
                offsetByte = 210;
                break;
            case 182:
                offsetByte = 209;
                break;
            case 183:
                offsetByte = 104;
                break;
            case 184:
                offsetByte = 53;
                break;
            case 185:
                offsetByte = 243;
                break;
            case 186:
                offsetByte = 235;
                break;
            case 187:
                offsetByte = 41;
                break;
            case 188:
                offsetByte = 43;
                break;
            case 189:
                offsetByte = 187;
                break;
            case 190:
                offsetByte = 83;
                break;
            case 191:
                offsetByte = 112;
                break;
            case 192:
                offsetByte = 125;
                break;
            case 193:
                offsetByte = 30;
                break;
            case 194:
                offsetByte = 148;
                break;
            case 195:
                offsetByte = 109;
                break;
            case 196:
                offsetByte = 128;
                break;
            case 197:
                offsetByte = 156;
                break;
            case 198:
                offsetByte = 149;
                break;
            case 199:
                offsetByte = 34;
                break;
            case 200:
                offsetByte = 62;
                break;
            case 201:
                offsetByte = 208;
                break;
            case 202:
                offsetByte = 100;
                break;
            case 203:
                offsetByte = 103;
                break;
            case 204:
                offsetByte = 180;
                break;
            case 205:
                offsetByte = 94;
                break;
            case 206:
                offsetByte = 223;
                break;
            case 207:
                offsetByte = 159;
                break;
            case 208:
                offsetByte = 218;
                break;
            case 209:
                offsetByte = 8;
                break;
            case 210:
                offsetByte = 26;
                break;
            case 211:
                offsetByte = 154;
                break;
            case 212:
                offsetByte = 114;
                break;
            case 213:
                offsetByte = 55;
                break;
            case 214:
                offsetByte = 241;
                break;
            case 215:
                offsetByte = 115;
                break;
            case 216:
                offsetByte = 122;
                break;
            case 217:
                offsetByte = 139;
                break;
            case 218:
                offsetByte = 64;
                break;
            case 219:
                offsetByte = 203;
                break;
            case 220:
                offsetByte = 179;
                break;
            case 221:
                offsetByte = 199;
                break;
            case 222:
                offsetByte = 158;
                break;
            case 223:
                offsetByte = 135;
                break;
            case 224:
                offsetByte = 4;
                break;
            case 225:
                offsetByte = 169;
                break;
            case 226:
                offsetByte = 176;
                break;
            case 227:
                offsetByte = 212;
                break;
            case 228:
                offsetByte = 137;
                break;
            case 229:
                offsetByte = 14;
                break;
            case 230:
                offsetByte = 181;
                break;
            case 231:
                offsetByte = 45;
                break;
            case 232:
                offsetByte = 134;
                break;
            case 233:
                offsetByte = 231;
                break;
            case 234:
                offsetByte = 155;
                break;
            case 235:
                offsetByte = 247;
                break;
            case 236:
                offsetByte = 80;
                break;
            case 237:
                offsetByte = 23;
                break;
            case 238:
                offsetByte = 192;
                break;
            case 239:
                offsetByte = 201;
                break;
            case 240:
                offsetByte = 99;
                break;
            case 241:
                offsetByte = 98;
                break;
            case 242:
                offsetByte = 246;
                break;
            case 243:
                offsetByte = 42;
                break;
            case 244:
                offsetByte = 168;
                break;
            case 245:
                offsetByte = 117;
                break;
            case 246:
                offsetByte = 63;
                break;
            case 247:
                offsetByte = 95;
                break;
            case 248:
                offsetByte = 49;
                break;
            case 249:
                offsetByte = 59;
                break;
            case 250:
                offsetByte = 32;
                break;
            case 251:
                offsetByte = 67;
                break;
            case 252:
                offsetByte = 127;
                break;
            case 253:
                offsetByte = 221;
                break;
            case 254:
                offsetByte = 60;
                break;
            // Only 255 reaches here, because firstChar was masked to a byte and 0 through 254 all
            // have cases.
            default:
                offsetByte = 116;
            }

            // The looked-up value is subtracted from both seed bytes, so it shifts both starting
            // keys by the same amount.
            int firstOffsetMask = offsetByte;
            // Subtraction modulo 256: with seed0 = 10 and a table value of 30, e is -20, and the
            // correction below turns it into 236.
            int e = seed0 - firstOffsetMask;
            // Both operands lie in 0 to 255, so one addition of 256 is enough to bring a negative
            // difference into range.
            if (e < 0)
            {
                e += 256;
            }

            // Takes bits 8 to 15 of the seed, a value from 0 to 255. For 10541 (0x292D) this is
            // 0x29, or 41, while the low byte is 0x2D, or 45.
            int apostrophe = (seedOverride & 0xFFFF) >>> 8;
            // Same modulo-256 subtraction as for e, giving the starting key for odd positions.
            int w = apostrophe - firstOffsetMask;
            if (w < 0)
            {
                w += 256;
            }

            // Even positions (0, 2, 4, ...) use key e and odd positions use key w. The two keys
            // advance independently, each once every other character.
            for (int i = 0; i < tmp.length; i++)
            {
                // The character at index 0 is also decoded with e. The table lookup above used its
                // stored byte, taken before this change.
                if (i % 2 == 0)
                {
                    char c = tmp[i];
                    // XOR with a value of 0 to 255 changes only the low 8 bits of the char; the
                    // high bits pass through unchanged.
                    c = (char) (c ^ e);
                    tmp[i] = c;
                    // Rotates the key right by 3 within 8 bits, mixes in the just-decoded
                    // character, then masks to a byte. For example, key 3 rotates to 96 (3>>>3 is
                    // 0, 3<<5 is 96), and a decoded character of 65 then gives 96 XOR 65 = 33. The
                    // next key depends on decoded output, so an error in one character corrupts
                    // every later character of the same parity.
                    e = ((e >>> 3 | e << 5) ^ (tmp[i])) & 0xFF;
                }
                else
                {
                    char c = tmp[i];
                    c = (char) (c ^ w);
                    tmp[i] = c;
                    // Same update for the odd-position key, independent of e.
                    w = ((w >>> 3 | w << 5) ^ (tmp[i])) & 0xFF;
                }
            }

            // Interning makes the cached object the canonical pooled copy, so it is
            // reference-equal to any equal string literal or other interned string. The cache
            // keeps later calls from repeating the loop.
            decodedCache[offset] = new String(tmp).intern();
        }
        // Returns the cached reference, so repeated calls and the public constants all return the
        // same String object for a given index.
        return decodedCache[offset];
    }
}
