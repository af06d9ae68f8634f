/*
 * Serializes objects into an Output and back from an Input by passing each one to the ValueCodec
 * registered for its class or nearest superclass. writeObject and readObject mirror each other:
 * class name, then a reference marker when the ReferenceTracker tracks the type, then the codec's
 * body. Codecs call back in for nested values, and all nested calls share one reference table. The
 * depth counter clears that table only when the outermost call ends, so ids never carry over from
 * one top-level object to the next.
 */
package app.core;

import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Keeps a codec per class and writes and reads objects through them: the class first, then,
 * for a type that uses references, the reference id (0 for an object written in full here,
 * else its id + 1), then the value.
 */
public class CodecContext {
	private final Map<Class, ValueCodec> codecs = new HashMap<>();
	private final Map<Object, Object> context = new HashMap<>();
	private final ReferenceTracker references = new ObjectReferences();
	private int depth;
	/**
	 * Class.forName cannot load a primitive type by name, so readClass falls back to this list;
	 * for example, "int" gives int.class.
	 */
	private static final Class[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class, int.class,
			long.class, float.class, double.class, void.class};

	public CodecContext() {
		// Lets the tracker reach this context.
		references.setKryo(this);
		register(Calendar.class, new CalendarCodec());
		register(TimeZone.class, new TimeZoneCodec());
		register(Class.class, new ClassCodec());
		register(Collections.EMPTY_LIST.getClass(), new EmptyListCodec());
		register(Float.class, new FloatCodec());
		register(Long.class, new LongCodec());
		register(Integer.class, new IntegerSerializer());
		register(Short.class, new ShortSerializer());
		register(Collections.singletonMap(null, null).getClass(), new MapSerializer());
		register(StringBuilder.class, new StringBuilderSerializer());
		register(Proxy.class, new ProxyCodec());
	}

	/** The codec is used for the type and its subclasses. */
	public void register(final Class type, final ValueCodec codec) {
		codecs.put(type, codec);
	}

	public ValueCodec getCodec(final Class type) {
		// Only the superclass chain is searched, not interfaces: the Calendar codec also serves
		// GregorianCalendar, and proxies reach the one for Proxy.
		for (Class c = type; c != null; c = c.getSuperclass()) {
			ValueCodec codec = codecs.get(c);
			if (codec != null)
				return codec;
		}
		// Reached when no class in the chain, Object included, has a codec.
		throw new CodecException(type.getName());
	}

	public Map<Object, Object> getContext() {
		return context;
	}

	public void writeClass(final Output output, final Class type) {
		// Only the name is written; readClass loads the class again by that name.
		output.writeString(type.getName());
	}

	public Registration readClass(final Input input) {
		String name = input.readString();
		try {
			return new Registration(Class.forName(name));
		} catch (ClassNotFoundException e) {
			for (Class p : PRIMITIVES)
				if (p.getName().equals(name))
					return new Registration(p);
			throw new CodecException(name);
		}
	}

	public void writeObject(final Output output, final Object object) {
		Class type = object.getClass();
		ValueCodec codec = getCodec(type);
		// Counts nesting so that only the outermost call resets references in finally, even when a
		// codec throws.
		depth++;
		try {
			writeClass(output, type);
			boolean tracked = references.useReferences(type);
			if (tracked) {
				int id = references.getWrittenId(object);
				// -1 (not written yet) is stored as 0, and id 4 as 5, so small ids fit in one
				// variable-length byte.
				output.writeInt(id + 1, true);
				if (id != -1)
					return;
			}
			// The object gets its id only after its body is written; readObject assigns ids after
			// reading the body as well, so both sides number objects in the same order.
			codec.write(this, output, object);
			if (tracked)
				references.addWrittenObject(object);
		} finally {
			if (--depth == 0)
				references.reset();
		}
	}

	public Object readObject(final Input input) {
		depth++;
		try {
			Class type = readClass(input).getType();
			boolean tracked = references.useReferences(type);
			if (tracked) {
				int ref = input.readInt(true);
				// 0 means a full body follows; any other marker minus one is the id of an object
				// read earlier.
				if (ref != 0)
					return references.getReadObject(type, ref - 1);
			}
			Object object = getCodec(type).read(this, input, type);
			if (tracked)
				references.addReadObject(references.nextReadId(type), object);
			return object;
		} finally {
			if (--depth == 0)
				references.reset();
		}
	}

	/** The class read by readClass. */
	public static final class Registration {
		private final Class type;

		Registration(final Class type) {
			this.type = type;
		}

		public Class getType() {
			return type;
		}
	}
}
