/*
 * Writes an Integer with Output.writeInt and reads it back with Input.readInt, passing the same
 * true flag both ways so both sides agree. The untyped read and write just cast and delegate.
 */
package app.core;

final class IntegerSerializer extends ValueCodec {

	public void writeValue(CodecContext context, Output output, Integer integer) {
		// A null Integer fails here with a NullPointerException when it is unboxed.
		output.writeInt(integer, true);
	}

	public Integer readValue(CodecContext context, Input input, Class integerClass) {
		return input.readInt(true);
	}

	@Override
	public Object read(CodecContext ctx, Input input, Class type) {
		return this.readValue(ctx, input, type);
	}

	@Override
	public void write(CodecContext ctx, Output out, Object value) {
		this.writeValue(ctx, out, (Integer) value);		
	}

}
