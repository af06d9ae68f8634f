package app.core;

/**
 * The message a Codec or StreamCodec writes to and reads from.
 */
public interface Packet {
}
