/*
 * Serializes dynamic proxies by writing only the integer id of their invocation handler. On read,
 * it rebuilds a proxy through ProxyFactory from that id and a DispatchTarget found in the codec
 * context. The context map must hold that target under registryKey before any read. registryKey
 * itself is computed once in the static initializer.
 */
package app.core;

import java.lang.reflect.Proxy;

final class ProxyCodec extends ValueCodec {
    private static final String registryKey;

    @Override
    public void write(CodecContext codecContext, Output output, Object object) {
        // The object must be a java.lang.reflect.Proxy whose handler is a ProxyInvocationHandler,
        // or the lookup or cast throws.
        output.writeInt(((ProxyInvocationHandler) Proxy.getInvocationHandler(object)).id, true);
    }

    @Override
    public Object read(CodecContext codecContext, Input input, Class type) {
        // Read with the same true flag as write uses, so both sides agree on the int encoding.
        int id = input.readInt(true);
        DispatchTarget target = (DispatchTarget) codecContext.getContext().get(registryKey);
        return ProxyFactory.create(target, id);
    }

    static {
        char[] encoded = new char[6];
        encoded[5] ^= 0x68fa;
        char[] chars = StringDecoder.decode(encoded, (short) 26661, 4, false).toCharArray();
        int length = chars.length;
        int index = 0;
        // a text of at most one character has its first character decoded before the length check
        boolean decodeNext = length <= 1;
        // Each character in turn is XORed with 52 XOR a key picked by its index modulo 7. Once the
        // index reaches the length, the array is interned as the lookup key.
        while (true) {
            if (decodeNext) {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 117;
                        break;
                    case 1:
                        key = 112;
                        break;
                    case 2:
                        key = 52;
                        break;
                    case 3:
                        key = 25;
                        break;
                    case 4:
                        key = 108;
                        break;
                    case 5:
                        key = 52;
                        break;
                    default:
                        key = 44;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (52 ^ key));
                index++;
                decodeNext = false;
                continue;
            }
            if (length <= index) {
                registryKey = new String(chars).intern();
                break;
            }
            decodeNext = true;
        }
    }
}
