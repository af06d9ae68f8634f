/*
 * Unchecked application exception whose four constructors pass the message and cause straight to
 * RuntimeException.
 */
package app.core;

public class AppRuntimeException extends RuntimeException {
    public AppRuntimeException() {
    }

    public AppRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public AppRuntimeException(final String message) {
        super(message);
    }

    public AppRuntimeException(final Throwable cause) {
        super(cause);
    }
}
