/*
 * Declares a serializable, cloneable source of string configuration properties that can be looked
 * up by key with an optional default, enumerated, or searched by key prefix.
 */
package pwl;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Iterator;

public interface ConfigPropertySource extends Serializable, Cloneable {

    public Object clone() throws CloneNotSupportedException;

    public Iterator findPropertyKeys(String prefix);

    public Enumeration getConfigProperties();

    public String getConfigProperty(String key);

    public String getConfigProperty(String key, String defaultValue);
}
