/*
 * Unchecked exception; CodecContext passes the class name as its message.
 */
package app.core;

public class CodecException extends RuntimeException {

    public CodecException(String message) {
        super(message);
    }
}
