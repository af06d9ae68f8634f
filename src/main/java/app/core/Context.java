package app.core;

/**
 * What a Codec or StreamCodec reads a Packet in.
 */
public interface Context {
}
