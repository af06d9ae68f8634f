/*
 * Unchecked exception that only has the default constructor.
 */
package app.core;

public class DecodeException extends RuntimeException {
}
