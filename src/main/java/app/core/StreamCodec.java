package app.core;

/**
 * Contract for writing a Packet, and for reading a Packet together with a Context.
 */
public interface StreamCodec {

    public void write(final Packet message);

    public void read(final Packet data, final Context context);
}
