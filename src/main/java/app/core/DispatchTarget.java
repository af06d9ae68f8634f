package app.core;

/**
 * What a DispatchTask hands to its owner's dispatcher; ProxyCodec finds it in the
 * CodecContext's context.
 */
public interface DispatchTarget {
}
