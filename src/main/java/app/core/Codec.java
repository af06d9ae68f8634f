package app.core;

/**
 * A codec of packets; AbstractCodec is its base.
 */
public interface Codec {
}
