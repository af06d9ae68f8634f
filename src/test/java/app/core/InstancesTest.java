/*
 * Tests InstanceFactories, AccessibleConstructorInvoker, SignatureWriter and TypeUtil. The nested
 * classes set fields in their constructors, so each assert shows which constructors ran when an
 * object was created. The logging test adds a handler to the LogHub instance and removes it in a
 * finally block, so later tests do not collect its messages.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import pwl.AccessibleConstructorInvoker;

class InstancesTest {

    static class C {
        int x;
        C() { x = 5; }
    }

    static class Base {
        int b;
        Base() { b = 7; }
    }

    static class Mid extends Base implements Serializable {
        int m;
        Mid() { m = 3; }
    }

    static class Sub extends Mid {
        int s;
        Sub() { s = 9; }
    }

    static class P {
        int v;
        private P() { v = 4; }
    }

    static class Plain {
    }

    @Test
    void createsInstances() {
        // x stays 0, so create builds the object without running the constructor of C.
        assertEquals(0, ((C) InstanceFactories.create(C.class)).x);
        // Following Java serialization rules, the constructor of the first non-serializable
        // superclass, Base, runs and sets b to 7, while the Mid and Sub constructors do not run,
        // leaving m and s at 0.
        Sub sub = (Sub) InstanceFactories.createSerializable(Sub.class);
        assertEquals(7, sub.b);
        assertEquals(0, sub.m + sub.s);
        // The instantiator can be reused, and each call gives a new object.
        Instantiator instantiator = InstanceFactories.getInstantiator(C.class);
        Object first = instantiator.newInstance();
        assertInstanceOf(C.class, first);
        assertNotSame(first, instantiator.newInstance());
        // The private constructor of P runs and sets v to 4.
        assertEquals(4, ((P) new AccessibleConstructorInvoker(P.class).newInstance()).v);
    }

    @Test
    void writesSignatures() {
        // The calls build a generic method signature step by step: type parameter T bounded by
        // Object, a List parameter with type argument T, an int parameter and a void return.
        SignatureWriter w = new SignatureWriter();
        w.appendFormalTypeName("T");
        w.forReturn().appendObjectType("java/lang/Object");
        w.endClassType();
        w.startParams().appendObjectType("java/util/List");
        w.appendTypeArgKind('=').appendTypeVariable("T");
        w.endClassType();
        w.startParams().appendChar('I');
        w.endParams().appendChar('V');
        assertEquals("<T:Ljava/lang/Object;>(Ljava/util/List<TT;>;I)V", w.toString());

        SignatureWriter unbounded = new SignatureWriter();
        // An unbounded type argument is written as *.
        unbounded.appendObjectType("java/util/List");
        unbounded.appendUnboundedArg();
        unbounded.endClassType();
        assertEquals("Ljava/util/List<*>;", unbounded.toString());
    }

    @Test
    void namesTypesAndLogsValues() {
        // typeName gives the simple name; int[][] has two dimensions, with int innermost.
        assertEquals(Integer.class, TypeUtil.boxedType(int.class));
        assertTrue(TypeUtil.isWrapperType(Long.class));
        assertFalse(TypeUtil.isWrapperType(String.class));
        assertEquals("String", TypeUtil.typeName(String.class));
        assertEquals(2, TypeUtil.arrayDimensions(int[][].class));
        assertEquals(int.class, TypeUtil.innermostComponentType(int[][].class));

        final List<Object> logged = new ArrayList<>();
        Handler2 handler = new Handler2() {
            public void log(int level, Object message) { logged.add(message); }
            public void log(int level, Object message, Exception e) { logged.add(message); }
        };
        LogHub.getInstance().addHandler(handler);
        try {
            // A String value is not logged, while an object of a plain class is logged once, with
            // a message that holds the label.
            TypeUtil.logValue("label", "a string");
            assertTrue(logged.isEmpty());
            TypeUtil.logValue("label", new Plain());
            assertEquals(1, logged.size());
            assertTrue(String.valueOf(logged.get(0)).contains("label"));
        } finally {
            // Remove the handler so it does not collect messages from later tests.
            LogHub.getInstance().removeHandler(handler);
        }
    }
}
