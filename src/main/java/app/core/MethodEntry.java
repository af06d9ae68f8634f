/*
 * Plain holder pairing a reflected Method with an array of ValueCodec objects; both fields start
 * null until set.
 */
package app.core;

import java.lang.reflect.Method;

class MethodEntry {
    Method method;
    ValueCodec[] parameterTypes;
}
