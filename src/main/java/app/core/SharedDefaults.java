/*
 * Holds one DefaultConverter, shared by all code that reads this constant.
 */
package app.core;

public interface SharedDefaults {

    public static final DefaultConverter converter = new DefaultConverter();
}
