/*
 * Adds listing of all properties, key lookup by prefix and setting of string values to a property
 * source.
 */
package pwl;

import java.util.Enumeration;
import java.util.Iterator;

public interface ConfigProperties extends ConfigPropertySource {
    Enumeration getConfigProperties();

    Iterator findPropertyKeys(String prefix);

    void setConfigProperty(String key, String value);

}
