/*
 * Writes a Short with Output.writeShort and reads it with Input.readShort; the untyped read and
 * write cast and delegate. Like MapSerializer, it sets the secondary flag on construction.
 */
package app.core;

public class ShortSerializer extends ValueCodec {

  public ShortSerializer() {
    setSecondaryFlag(true);
  }

  public void writeValue(CodecContext ctx, Output out, Short value) {
    // A null value throws NullPointerException here when it is unboxed.
    out.writeShort(value);
  }

  public Short readValue(CodecContext ctx, Input input, Class type) {
    return input.readShort();
  }

  @Override
  public Object read(CodecContext ctx, Input input, Class type) {
    return this.readValue(ctx, input, type);
  }

  @Override
  public void write(CodecContext ctx, Output out, Object value) {
    this.writeValue(ctx, out, (Short) value);
  }

}
