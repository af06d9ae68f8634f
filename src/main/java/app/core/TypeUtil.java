/*
 * Provides static reflection helpers that map primitive classes to wrapper classes, recognise
 * wrapper classes, count and strip array dimensions, and build display names for classes and
 * objects; logValue passes objectTypeName output to a debug logger. Several literals the helpers
 * use are kept as encoded entries in a six-slot table: the logger name, the text between label and
 * type name, the result for null, the array suffix, a method name and a class name. The static
 * initializer unpacks that table when the class loads. decryptString then decodes one entry on
 * first request and caches it. The JVM runs that initializer before any static method here
 * executes, so the helpers can rely on the table being filled.
 */
package app.core;

/**
 * TypeUtil — type conversion and reflection helpers.
 * All methods are static.
 */
public class TypeUtil {

    /**
     * Returns the wrapper class for a primitive type (e.g. int → Integer).
     * Any other class, double included, yields Double.
     */
    public static Class<?> boxedType(Class<?> c) {
        // Comparisons use ==, which works because each primitive type has a single Class object; a
        // wrapper passed in, such as Integer.class, matches none of these and falls through to
        // Double.
        if (c == int.class)     return Integer.class;
        if (c == long.class)    return Long.class;
        if (c == float.class)   return Float.class;
        if (c == boolean.class) return Boolean.class;
        if (c == char.class)    return Character.class;
        if (c == byte.class)    return Byte.class;
        if (c == short.class)   return Short.class;
        // Reached for double.class and also for void.class, every wrapper and every reference
        // type, so String.class yields Double.class too and the result alone cannot tell double
        // from a non-primitive input.
        return Double.class;
    }

    /**
     * Returns true if c is one of the eight primitive wrapper classes.
     */
    public static boolean isWrapperType(Class<?> c) {
        // Void.class is not in the list and returns false, as does every primitive class such as
        // int.class.
        return c == Integer.class   || c == Long.class     ||
               c == Double.class    || c == Float.class    ||
               c == Boolean.class   || c == Character.class ||
               c == Byte.class      || c == Short.class;
    }

    /**
     * Logs the label together with a display name of the value.
     * Nothing is logged for null, boxed primitives and strings.
     */
    public static void logValue(String label, Object value) {
        if (value == null) return;
        Class<?> c = value.getClass();
        if (c.isPrimitive()) return;
        // These are the same eight wrappers as isWrapperType plus String; any other non-null
        // object, including arrays and collections, goes on to be logged.
        if (c == Boolean.class || c == Byte.class || c == Character.class
                || c == Short.class || c == Integer.class || c == Long.class
                || c == Float.class || c == Double.class || c == String.class) {
            return;
        }
        // The logger name and the text placed between label and type name come from table slots 2
        // and 3. The message is concatenated before the call, so objectTypeName, and possibly the
        // value's own string conversion, runs even when debug output is off.
        LogHub.getLogger(decryptString(9844, 31274)).debug(label + decryptString(9845, 28649) + objectTypeName(value));
    }

    /**
     * Returns a short display name for any object: handles arrays and null.
     */
    public static String objectTypeName(Object value) {
        // Null returns the decoded entry in table slot 5 and never reaches the reflective lookup
        // below.
        if (value == null) return decryptString(9843, -1326);
        Class<?> c = value.getClass();
        // Arrays go through typeName, so an int[][] is shown as its component name plus one suffix
        // per dimension rather than as its runtime class string.
        if (c.isArray()) return typeName(c);
        try {
            // Objects that do not override the looked-up method are shown by their simple class name
            Class<?> declaring = c.getMethod(decryptString(9847, 7173)).getDeclaringClass();
            if (declaring == Object.class) {
                return c.getSimpleName();
            }
        } catch (Exception ignored) {}
        // Reached when the method is declared below Object or the lookup failed; value is non-null
        // here, so String.valueOf returns value.toString().
        return String.valueOf(value);
    }

    /**
     * Returns a human-readable name for a class; array types get one
     * suffix per dimension after the name of their innermost component type.
     */
    public static String typeName(Class<?> c) {
        if (c.isArray()) {
            // For int[][][], inner is int and dims is 3, so the result is "int" followed by the
            // slot 0 suffix three times. The recursive call on inner never re-enters this branch
            // because inner is not an array.
            Class<?> inner = innermostComponentType(c);
            StringBuilder sb = new StringBuilder();
            int dims = arrayDimensions(c);
            for (int i = 0; i < dims; i++) sb.append(decryptString(9846, -13368));
            return typeName(inner) + sb;
        }
        // Primitive names come from getSimpleName, giving int, double, void and the like.
        if (c.isPrimitive()) return c.getSimpleName();
        // These ten java.lang types get their short names instead of the package-qualified form
        // that getName would return.
        if (c == Object.class)    return "Object";
        if (c == Boolean.class)   return "Boolean";
        if (c == Byte.class)      return "Byte";
        if (c == Character.class) return "Character";
        if (c == Short.class)     return "Short";
        if (c == Integer.class)   return "Integer";
        if (c == Long.class)      return "Long";
        if (c == Float.class)     return "Float";
        if (c == Double.class)    return "Double";
        if (c == String.class)    return "String";
        // All remaining classes use getName, which is package-qualified and joins nested classes
        // with $; for example, Map.Entry becomes java.util.Map$Entry.
        return c.getName();
    }

    /** @return number of nested array dimensions (0 for a non-array type) */
    public static int arrayDimensions(Class<?> c) {
        // Each loop step peels one array level. For int[][] the component types are int[], then
        // int, then null, which gives 2.
        int dims = 0;
        Class<?> inner = c.getComponentType();
        while (inner != null) { dims++; inner = inner.getComponentType(); }
        return dims;
    }

    /** @return the innermost component type of an array type, or c itself for a non-array type */
    public static Class<?> innermostComponentType(Class<?> c) {
        // Walks the same chain as arrayDimensions but keeps the last non-null type, so String[][]
        // yields String.class.
        Class<?> inner = c;
        while (inner.getComponentType() != null) inner = inner.getComponentType();
        return inner;
    }

/**
 * Becomes true only if the class named by table slot 4 loads while TypeUtil initialises; otherwise
 * it stays false. It is public and not final, so any code can change it afterwards.
 */
public static boolean found = false;
/**
 * Holds the encoded entries in load order, filled once by the static initializer; slot i here
 * pairs with slot i of stringCache.
 */
private static final String[] strings = new String[6];
/**
 * Filled lazily by decryptString with the decoded, interned form of each entry; a null slot means
 * that entry has not been requested yet.
 */
private static final String[] stringCache = new String[6];
static {
    // Unpack the string table: each entry is a length-prefixed, XOR-masked chunk
    int cnt = 0;
    {
        // One element is XOR-adjusted before StringDecoder.decode turns the array into the packed
        // data for this segment; the three numeric arguments are handed to that decoder unchanged.
        char[] chars = "\0\0\1\0\3\0\0\0\4\0\0\0\0".toCharArray();
        chars[10] ^= 0x4a67;
        String data = StringDecoder.decode(chars, (short) 30431, (byte) 2, (short) 5);
        int len = data.length();
        // c holds the length of the next chunk: 2 for the first chunk here, with later lengths
        // read from the data itself.
        char c = 2;
        // index starts at -1 because the loop increments it before each read; the same increment
        // later steps over each length character.
        int index = -1;
        while (true) {
            index++;
            // Trace: the first pass reads data[0..2). index then becomes 2, data.charAt(2) gives
            // the next length, and the increment at the top moves index to 3, so the next chunk
            // starts just after its length character.
            char[] aentity = data.substring(index, index + c).toCharArray();
            int j = 0;
            do {
                // Each character is XORed with 69 combined with a seven-character cycling key
                // chosen by j % 7. The do-while assumes a non-empty chunk, because a zero length
                // would fail at aentity[0].
                aentity[j] ^= 69 ^ (j % 7 == 0 ? 'E' : j % 7 == 1 ? 'F' :
                    j % 7 == 2 ? '.' : j % 7 == 3 ? '\n' :  j % 7 == 4 ? '\r' :
                        j % 7 == 5 ? '.' : '<');
                j++;
            } while (j < aentity.length);
            // cnt is shared by both segments, so this segment fills the first slots and the next
            // segment continues after them. Together they must yield at most six entries, or this
            // store throws during class initialisation.
            strings[cnt++] = new String(aentity).intern();
            // Stops once index reaches or passes the end of the data; otherwise the character at
            // index becomes the next chunk length.
            if ((index += c) >= len) break;
            c = data.charAt(index);
        }
    }
    {
        // The second segment is unpacked the same way, but with its own decoder arguments, a first
        // chunk length of 18, and 45 in place of 69 in the per-character XOR.
        char[] chars = "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\5\0\0\0\0\0".toCharArray();
        chars[14] ^= 0x6d85;
        String data = StringDecoder.decode(chars, (short) 3359, (byte) 0, (short) 4);
        int len = data.length();
        char c = 18;
        int index = -1;
        while (true) {
            index++;
            char[] aentity = data.substring(index, index + c).toCharArray();
            int j = 0;
            do {
                aentity[j] ^= 45 ^ (j % 7 == 0 ? 'E' : j % 7 == 1 ? 'F' :
                    j % 7 == 2 ? '.' : j % 7 == 3 ? '\n' :  j % 7 == 4 ? '\r' :
                        j % 7 == 5 ? '.' : '<');
                j++;
            } while (j < aentity.length);
            strings[cnt++] = new String(aentity).intern();
            if ((index += c) >= len) break;
            c = data.charAt(index);
        }
    }
    // This probe must follow both segments, because decryptString reads strings. Only Exception is
    // caught: a load failure leaves found false, while an Error raised while loading still
    // propagates out of class initialisation.
    try {
        Class.forName(decryptString(9842, -16367));
        found = true;
    } catch (Exception e) {
    }
}

// Decodes and caches an entry of the string table
private static String decryptString(int index, int mask) {
    // The caller's index is an encoded slot number. 9842 through 9847 map to slots 4, 5, 2, 3, 0
    // and 1; for example, 9846 is 0x2676 and XORs to 0. Any result outside the six slots throws
    // ArrayIndexOutOfBoundsException.
    index ^= 0x2676;
    index &= 0xffff;
    // Each entry is decoded once and later calls return the cached string. Concurrent first calls
    // may each decode the same entry, and each stores an equal interned string.
    if (stringCache[index] == null) {
        char[] c = strings[index].toCharArray();
        // The low byte of the still-encoded first character selects the key value; it is read
        // before the loop below overwrites c[0].
        int firstPassMask = c[0] & 0xFF;
        int keyMask = 0;
        // Lookup from that byte to a key value in the range 0 to 255; the default branch covers
        // byte value 255.
        switch (firstPassMask) {
        case 0:
            keyMask = 234;
            break;
        case 1:
            keyMask = 28;
            break;
        case 2:
            keyMask = 242;
            break;
        case 3:
            keyMask = 147;
            break;
        case 4:
            keyMask = 117;
            break;
        case 5:
            keyMask = 134;
            break;
        case 6:
            keyMask = 63;
            break;
        case 7:
            keyMask = 210;
            break;
        case 8:
            keyMask = 190;
            break;
        case 9:
            keyMask = 172;
            break;
        case 10:
            keyMask = 144;
            break;
        case 11:
            keyMask = 176;
            break;
        case 12:
            keyMask = 156;
            break;
        case 13:
            keyMask = 89;
            break;
        case 14:
            keyMask = 151;
            break;
        case 15:
            keyMask = 179;
            break;
        case 16:
            keyMask = 203;
            break;
        case 17:
            keyMask = 79;
            break;
        case 18:
            keyMask = 218;
            break;
        case 19:
            keyMask = 157;
            break;
        case 20:
            keyMask = 164;
            break;
        case 21:
            keyMask = 143;
            break;
        case 22:
            keyMask = 124;
            break;
        case 23:
            keyMask = 104;
            break;
        case 24:
            keyMask = 96;
            break;
        case 25:
            keyMask = 252;
            break;
        case 26:
            keyMask = 183;
            break;
        case 27:
            keyMask = 191;
            break;
        case 28:
            keyMask = 33;
            break;
        case 29:
            keyMask = 45;
            break;
        case 30:
            keyMask = 251;
            break;
        case 31:
            keyMask = 115;
            break;
        case 32:
            keyMask = 21;
            break;
        case 33:
            keyMask = 103;
            break;
        case 34:
            keyMask = 25;
            break;
        case 35:
            keyMask = 178;
            break;
        case 36:
            keyMask = 229;
            break;
        case 37:
            keyMask = 62;
            break;
        case 38:
            keyMask = 0;
            break;
        case 39:
            keyMask = 6;
            break;
        case 40:
            keyMask = 86;
            break;
        case 41:
            keyMask = 228;
            break;
        case 42:
            keyMask = 31;
            break;
        case 43:
            keyMask = 225;
            break;
        case 44:
            keyMask = 250;
            break;
        case 45:
            keyMask = 46;
            break;
        case 46:
            keyMask = 75;
            break;
        case 47:
            keyMask = 11;
            break;
        case 48:
            keyMask = 69;
            break;
        case 49:
            keyMask = 65;
            break;
        case 50:
            keyMask = 200;
            break;
        case 51:
            keyMask = 168;
            break;
        case 52:
            keyMask = 84;
            break;
        case 53:
            keyMask = 139;
            break;
        case 54:
            keyMask = 239;
            break;
        case 55:
            keyMask = 51;
            break;
        case 56:
            keyMask = 165;
            break;
        case 57:
            keyMask = 55;
            break;
        case 58:
            keyMask = 155;
            break;
        case 59:
            keyMask = 163;
            break;
        case 60:
            keyMask = 215;
            break;
        case 61:
            keyMask = 245;
            break;
        case 62:
            keyMask = 10;
            break;
        case 63:
            keyMask = 100;
            break;
        case 64:
            keyMask = 213;
            break;
        case 65:
            keyMask = 102;
            break;
        case 66:
            keyMask = 199;
            break;
        case 67:
            keyMask = 209;
            break;
        case 68:
            keyMask = 204;
            break;
        case 69:
            keyMask = 192;
            break;
        case 70:
            keyMask = 77;
            break;
        case 71:
            keyMask = 162;
            break;
        case 72:
            keyMask = 212;
            break;
        case 73:
            keyMask = 121;
            break;
        case 74:
            keyMask = 149;
            break;
        case 75:
            keyMask = 37;
            break;
        case 76:
            keyMask = 171;
            break;
        case 77:
            keyMask = 133;
            break;
        case 78:
            keyMask = 173;
            break;
        case 79:
            keyMask = 91;
            break;
        case 80:
            keyMask = 26;
            break;
        case 81:
            keyMask = 107;
            break;
        case 82:
            keyMask = 81;
            break;
        case 83:
            keyMask = 59;
            break;
        case 84:
            keyMask = 221;
            break;
        case 85:
            keyMask = 169;
            break;
        case 86:
            keyMask = 189;
            break;
        case 87:
            keyMask = 158;
            break;
        case 88:
            keyMask = 195;
            break;
        case 89:
            keyMask = 222;
            break;
        case 90:
            keyMask = 34;
            break;
        case 91:
            keyMask = 127;
            break;
        case 92:
            keyMask = 87;
            break;
        case 93:
            keyMask = 17;
            break;
        case 94:
            keyMask = 206;
            break;
        case 95:
            keyMask = 224;
            break;
        case 96:
            keyMask = 175;
            break;
        case 97:
            keyMask = 146;
            break;
        case 98:
            keyMask = 255;
            break;
        case 99:
            keyMask = 153;
            break;
        case 100:
            keyMask = 52;
            break;
        case 101:
            keyMask = 152;
            break;
        case 102:
            keyMask = 219;
            break;
        case 103:
            keyMask = 226;
            break;
        case 104:
            keyMask = 8;
            break;
        case 105:
            keyMask = 113;
            break;
        case 106:
            keyMask = 82;
            break;
        case 107:
            keyMask = 39;
            break;
        case 108:
            keyMask = 232;
            break;
        case 109:
            keyMask = 159;
            break;
        case 110:
            keyMask = 49;
            break;
        case 111:
            keyMask = 20;
            break;
        case 112:
            keyMask = 126;
            break;
        case 113:
            keyMask = 170;
            break;
        case 114:
            keyMask = 174;
            break;
        case 115:
            keyMask = 186;
            break;
        case 116:
            keyMask = 98;
            break;
        case 117:
            keyMask = 140;
            break;
        case 118:
            keyMask = 68;
            break;
        case 119:
            keyMask = 244;
            break;
        case 120:
            keyMask = 41;
            break;
        case 121:
            keyMask = 135;
            break;
        case 122:
            keyMask = 201;
            break;
        case 123:
            keyMask = 18;
            break;
        case 124:
            keyMask = 181;
            break;
        case 125:
            keyMask = 223;
            break;
        case 126:
            keyMask = 42;
            break;
        case 127:
            keyMask = 85;
            break;
        case 128:
            keyMask = 94;
            break;
        case 129:
            keyMask = 15;
            break;
        case 130:
            keyMask = 56;
            break;
        case 131:
            keyMask = 114;
            break;
        case 132:
            keyMask = 125;
            break;
        case 133:
            keyMask = 60;
            break;
        case 134:
            keyMask = 35;
            break;
        case 135:
            keyMask = 72;
            break;
        case 136:
            keyMask = 141;
            break;
        case 137:
            keyMask = 177;
            break;
        case 138:
            keyMask = 128;
            break;
        case 139:
            keyMask = 148;
            break;
        case 140:
            keyMask = 217;
            break;
        case 141:
            keyMask = 112;
            break;
        case 142:
            keyMask = 74;
            break;
        case 143:
            keyMask = 243;
            break;
        case 144:
            keyMask = 58;
            break;
        case 145:
            keyMask = 2;
            break;
        case 146:
            keyMask = 44;
            break;
        case 147:
            keyMask = 4;
            break;
        case 148:
            keyMask = 76;
            break;
        case 149:
            keyMask = 161;
            break;
        case 150:
            keyMask = 198;
            break;
        case 151:
            keyMask = 14;
            break;
        case 152:
            keyMask = 241;
            break;
        case 153:
            keyMask = 47;
            break;
        case 154:
            keyMask = 1;
            break;
        case 155:
            keyMask = 214;
            break;
        case 156:
            keyMask = 67;
            break;
        case 157:
            keyMask = 142;
            break;
        case 158:
            keyMask = 108;
            break;
        case 159:
            keyMask = 197;
            break;
        case 160:
            keyMask = 235;
            break;
        case 161:
            keyMask = 5;
            break;
        case 162:
            keyMask = 53;
            break;
        case 163:
            keyMask = 24;
            break;
        case 164:
            keyMask = 22;
            break;
        case 165:
            keyMask = 185;
            break;
        case 166:
            keyMask = 40;
            break;
        case 167:
            keyMask = 180;
            break;
        case 168:
            keyMask = 12;
            break;
        case 169:
            keyMask = 154;
            break;
        case 170:
            keyMask = 136;
            break;
        case 171:
            keyMask = 211;
            break;
        case 172:
            keyMask = 116;
            break;
        case 173:
            keyMask = 50;
            break;
        case 174:
            keyMask = 43;
            break;
        case 175:
            keyMask = 254;
            break;
        case 176:
            keyMask = 205;
            break;
        case 177:
            keyMask = 110;
            break;
        case 178:
            keyMask = 95;
            break;
        case 179:
            keyMask = 160;
            break;
        case 180:
            keyMask = 120;
            break;
        case 181:
            keyMask = 131;
            break;
        case 182:
            keyMask = 54;
            break;
        case 183:
            keyMask = 80;
            break;
        case 184:
            keyMask = 236;
            break;
        case 185:
            keyMask = 166;
            break;
        case 186:
            keyMask = 119;
            break;
        case 187:
            keyMask = 207;
            break;
        case 188:
            keyMask = 57;
            break;
        case 189:
            keyMask = 64;
            break;
        case 190:
            keyMask = 187;
            break;
        case 191:
            keyMask = 111;
            break;
        case 192:
            keyMask = 129;
            break;
        case 193:
            keyMask = 99;
            break;
        case 194:
            keyMask = 3;
            break;
        case 195:
            keyMask = 93;
            break;
        case 196:
            keyMask = 249;
            break;
        case 197:
            keyMask = 188;
            break;
        case 198:
            keyMask = 202;
            break;
        case 199:
            keyMask = 92;
            break;
        case 200:
            keyMask = 29;
            break;
        case 201:
            keyMask = 66;
            break;
        case 202:
            keyMask = 32;
            break;
        case 203:
            keyMask = 27;
            break;
        case 204:
            keyMask = 150;
            break;
        case 205:
            keyMask = 238;
            break;
        case 206:
            keyMask = 220;
            break;
        case 207:
            keyMask = 253;
            break;
        case 208:
            keyMask = 73;
            break;
        case 209:
            keyMask = 167;
            break;
        case 210:
            keyMask = 83;
            break;
        case 211:
            keyMask = 16;
            break;
        case 212:
            keyMask = 78;
            break;
        case 213:
            keyMask = 246;
            break;
        case 214:
            keyMask = 132;
            break;
        case 215:
            keyMask = 101;
            break;
        case 216:
            keyMask = 233;
            break;
        case 217:
            keyMask = 118;
            break;
        case 218:
            keyMask = 105;
            break;
        case 219:
            keyMask = 247;
            break;
        case 220:
            keyMask = 184;
            break;
        case 221:
            keyMask = 109;
            break;
        case 222:
            keyMask = 237;
            break;
        case 223:
            keyMask = 193;
            break;
        case 224:
            keyMask = 23;
            break;
        case 225:
            keyMask = 70;
            break;
        case 226:
            keyMask = 9;
            break;
        case 227:
            keyMask = 208;
            break;
        case 228:
            keyMask = 231;
            break;
        case 229:
            keyMask = 61;
            break;
        case 230:
            keyMask = 19;
            break;
        case 231:
            keyMask = 137;
            break;
        case 232:
            keyMask = 30;
            break;
        case 233:
            keyMask = 240;
            break;
        case 234:
            keyMask = 182;
            break;
        case 235:
            keyMask = 138;
            break;
        case 236:
            keyMask = 106;
            break;
        case 237:
            keyMask = 145;
            break;
        case 238:
            keyMask = 216;
            break;
        case 239:
            keyMask = 7;
            break;
        case 240:
            keyMask = 123;
            break;
        case 241:
            keyMask = 230;
            break;
        case 242:
            keyMask = 36;
            break;
        case 243:
            keyMask = 194;
            break;
        case 244:
            keyMask = 88;
            break;
        case 245:
            keyMask = 97;
            break;
        case 246:
            keyMask = 71;
            break;
        case 247:
            keyMask = 130;
            break;
        case 248:
            keyMask = 90;
            break;
        case 249:
            keyMask = 38;
            break;
        case 250:
            keyMask = 196;
            break;
        case 251:
            keyMask = 13;
            break;
        case 252:
            keyMask = 248;
            break;
        case 253:
            keyMask = 48;
            break;
        case 254:
            keyMask = 122;
            break;
        default:
            keyMask = 227;
            break;
        }
        
        // The low byte of mask, reduced by keyMask modulo 256, seeds the even-position key. For
        // example, a low byte of 16 with keyMask 32 gives -16, which wraps to 240.
        int first = (mask & 0xff) - keyMask;
        if (first < 0) {
            first += 256;
        }
        
        // Bits 8 to 15 of mask seed the odd-position key the same way. For mask -1326, mask &
        // 0xffff is 64210, and shifting right by 8 gives 250 before keyMask is subtracted.
        int second = ((mask & 0xffff) >>> 8) - keyMask;
        if (second < 0) {
            second += 256;
        }
        // Even and odd positions keep separate running keys, so each key depends only on the
        // characters at its own parity.
        for (int i = 0; i < c.length; i++) {
            if (i % 2 == 0) {
                c[i] = (char) (c[i] ^ first);
                // The key becomes its 8-bit rotation right by 3, XORed with the decoded character,
                // so each result depends on every earlier same-parity character; a key of 1
                // rotates to 32. Keys stay within 0 to 255, so only the low 8 bits of each char
                // change.
                first = ((first >>> 3 | first << 5) ^ c[i]) & 0xff;
            } else {
                c[i] = (char) (c[i] ^ second);
                second = ((second >>> 3 | second << 5) ^ c[i]) & 0xff;
            }
        }
        
        // Interned, so repeated lookups and equal literals elsewhere share one String object.
        stringCache[index] = new String(c).intern();
    }
    return stringCache[index];
}
}
