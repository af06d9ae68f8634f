/*
 * An unchecked exception whose four constructors pass an optional message and cause straight to
 * RuntimeException.
 */
package app.core;

public class CacheException extends RuntimeException {

	public CacheException() {}
	
	public CacheException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public CacheException(String message) {
		super(message);
	}
	
	public CacheException(Throwable cause) {
		super(cause);
	}

}
