/*
 * Encodes a map as one key followed by one value, using the context's writeObject, and decodes it
 * with Collections.singletonMap, so a read always returns an immutable one-entry map. The untyped
 * read and write cast and delegate. The constructor sets the secondary flag.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

public class MapSerializer extends ValueCodec {
  public MapSerializer() {
    setSecondaryFlag(true);
  }

  // writes the single entry of a singleton map
  public void writeValue(CodecContext ctx, Output out, Map map) {
    // Only the first entry is written. An empty map throws NoSuchElementException from next().
    Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
    ctx.writeObject(out, entry.getKey());
    ctx.writeObject(out, entry.getValue());
  }

  public Map readValue(CodecContext ctx, Input input, Class type) {
    // Java evaluates arguments left to right, so the key is read before the value, matching the
    // order they were written in.
    return Collections.singletonMap(ctx.readObject(input), ctx.readObject(input));
  }

  @Override
  public Object read(CodecContext ctx, Input input, Class type) {
    return this.readValue(ctx, input, type);
  }

  @Override
  public void write(CodecContext ctx, Output out, Object value) {
    this.writeValue(ctx, out, (Map) value);
  }

}
