/*
 * Writes a StringBuilder with Output.writeBuilder and reads one back with Input.readBuilder. It
 * sets the primary flag rather than the secondary one, and it also supports copying. The untyped
 * read, write and copy cast to StringBuilder and delegate.
 */
package app.core;

public class StringBuilderSerializer extends ValueCodec {
	public StringBuilderSerializer() {
		this.setPrimaryFlag(true);
	}

	public void writeValue(CodecContext context, Output output, StringBuilder string) {
		output.writeBuilder(string);
	}

	public StringBuilder readValue(CodecContext context, Input input, Class stringBuilderClass) {
		return input.readBuilder();
	}


	public StringBuilder copy(CodecContext context, StringBuilder original) {
		// The copy is a new builder holding the same characters, so later edits to either one do
		// not change the other.
		return new StringBuilder(original);
	}
	

	@Override
	public Object copy(CodecContext ctx, Object original) {
		return this.copy(ctx, (StringBuilder) original);
	}

	@Override
	public Object read(CodecContext ctx, Input input, Class type) {
		return this.readValue(ctx, input, type);
	}


	@Override
	public void write(CodecContext ctx, Output out, Object value) {
		this.writeValue(ctx, out, (StringBuilder) value);
	}

}
