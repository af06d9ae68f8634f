/*
 * Unchecked exception type in pwl with only the default constructor.
 */
package pwl;

public class SourceException extends RuntimeException {
}
