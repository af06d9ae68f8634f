/*
 * Unchecked exception type that adds nothing to RuntimeException but its name.
 */
package app.core;

public class StringTableException extends RuntimeException {
}
