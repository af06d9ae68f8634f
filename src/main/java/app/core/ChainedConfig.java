package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;
import pwl.ConfigProperties;
import pwl.ConfigPropertySource;

/**
 * A configuration source that can optionally have a parent
 * configuration source that provides default values.
 * Changes to this ChainedConfig do not modify the
 * parent, but property lookup operations are delegated
 * to the parent if this ChainedConfig does not
 * have its own value for a given property.
 */
public class ChainedConfig implements ConfigProperties, Copyable {
    
    private Properties properties = new Properties();
    private transient ConfigPropertySource parent;
    
    static {
        if (!ChainedConfig.isChecking()) {
            ChainedConfig.setChecking(true);
        }
    }
    
    /**
     * Construct a new ChainedConfig without a parent
     */
    public ChainedConfig() {
        super();
    }
    
    /**
     * Construct a new ChainedConfig with the specified parent
     * configuration source from which default values will be obtained
     * if this ChainedConfig does not have a value for a given property.
     * 
     * @param parentConfig configuration properties to be used as
     *      default values
     */
    public ChainedConfig(ConfigPropertySource parentConfig) {
        this();
        this.parent = parentConfig;
    }
    
    protected void onRestored() {
        // For use by subclasses
    }
    
    public Enumeration getConfigProperties() {
        return properties.keys();
    }
    
    public Iterator findPropertyKeys(String prefix) {
        if (ChainedConfig.isUnchecked()) {
            return findPropertyKeys_0(prefix);
        }
        
        try {
            return findPropertyKeys_0(prefix);
        } catch (IllegalArgumentException e) {
            throw ChainedConfig.checkException(e);
        }
    }
    
    public String getConfigProperty(String key) {
        return getConfigProperty(key, null);
    }
    
    /**
     * Collects all keys in our configuration chain that begin
     * with the given prefix.
     */
    private void collectKeys(String prefix, ConfigPropertySource config,
            TreeSet accumulatedResult) {
        if (!ChainedConfig.isChecking()) {
            // Unchecked mode only collects the own keys with the prefix
            final Enumeration en = config.getConfigProperties();
            while (en.hasMoreElements()) {
                final String k = (String) en.nextElement();
                if (k.startsWith(prefix)) {
                    accumulatedResult.add(k);
                }
            }
            return;
        }
        for (
                final Enumeration en = config.getConfigProperties();
                en.hasMoreElements();
        ) {
            final String k = (String) en.nextElement();
            if (k.startsWith(prefix)
                    && !accumulatedResult.contains(k)) {
                accumulatedResult.add(k);
            }
        }
       if (!(config instanceof ChainedConfig)) {
           return;
       }
       final ChainedConfig cfg = (ChainedConfig) config;
       if (cfg.parent == null) {
           return;
       }
       this.collectKeys(prefix, cfg.parent, accumulatedResult);
    }
    
    protected void setParent(ConfigPropertySource newParent) {
        if (!ChainedConfig.isUnchecked()
                && newParent == this) {
            throw new IllegalArgumentException(
                    ChainedConfig.errorMessage);
        }
        this.parent = newParent;
    }
    
    /**
     * Inserts head between this configuration and its current parent.
     * 
     * @param head configuration that becomes the new parent
     */
    public void attach(final ChainedConfig head) {
        head.setParent(this.getParent());
        this.setParent(head);
    }
    
    /**
     * Test whether a value has been defined in this configuration
     * for the specified property, ignoring any values from a parent
     * configuration.
     */
    public boolean hasProperty(String property) {
        return this.properties.containsKey(property);
    }
    
    public String getConfigProperty(final String key, String defaultVal) {
        if (ChainedConfig.isUnchecked()) {
            // Unchecked mode only looks at the own properties
            return this.properties.getProperty(key);
        }
        
        try {
            return getConfigProperty0(key, defaultVal);
        } catch (IllegalArgumentException e) {
            throw ChainedConfig.checkException(e);
        }
    }
    
    protected ConfigPropertySource getParent() {
        return this.parent;
    }
    
    protected Properties getProperties() {
        return this.properties;
    }
    
    private Iterator findPropertyKeys_0(String prefix) {
        final boolean checked = ChainedConfig.isChecking();
        final TreeSet accum = new TreeSet();
        this.collectKeys(prefix, this, accum);
        final Iterator keys = (Collections.unmodifiableSet(accum)).iterator();
        // Flips the checking mode when RuntimeState.current() is null
        if (RuntimeState.current() == null) {
            ChainedConfig.setChecking(!checked);
        }
        return keys;
    }

    private String getConfigProperty0(final String key, String defaultVal) {
        String propertyVal = this.properties.getProperty(key);
        if (propertyVal != null) {
            return propertyVal;
        } else if (this.isRoot()) {
            return defaultVal;
        }
        return parent.getConfigProperty(key, defaultVal);
    }
    
    /**
     * Test whether this is the root of the configuration chain,
     * in which case it has no parent.
     * 
     * @return true iff there is no parent
     */
    private boolean isRoot() {
        return this.parent == null;
    }
    
    /**
     * Specify a new value for the named configuration property
     * 
     * @param key configuration property name
     * @param val configuration property value
     */
    public void setConfigProperty(String key, String val) {
        if (ChainedConfig.isUnchecked()) {
            // Unchecked mode leaves the properties unchanged
            return;
        }
        
        try {
            setConfigProperty_0(key, val);
        } catch (IllegalArgumentException e) {
            throw ChainedConfig.checkException(e);
        }
    }
    
    private void setConfigProperty_0(String key, String val) {
        if (key == null) {
            throw new NullPointerException();
        }
        if (val == null) {
            this.properties.remove(key);
        } else {
            this.properties.setProperty(key, val);
        }
    }
    
    /**
     * Test whether writeObject should include the persisted
     * form of the parent ConfigSource.
     * This serves to define the way in which subtypes of
     * ChainedConfig can choose to omit persistence of the
     * possible parent ConfigSource.
     * 
     * @return true iff the parent should be included,
     *      false if it should be omitted
     */
    protected boolean writesParent() {
        return true;
    }
    
    /**
     * Save the state of this ChainedConfig to an output stream.
     * A flag tells whether the parent follows;
     * in unchecked mode the parent always follows.
     * 
     * @param out object output stream to which the state is written
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final boolean checked = ChainedConfig.isChecking();
        out.defaultWriteObject();
        if (!checked || this.writesParent()) {
            if (!checked) {
                out.writeBoolean(true);
                out.writeObject(this.parent);
            } else {
                out.writeBoolean(true);
                out.writeObject(this.parent);
            }
        } else {
            out.writeBoolean(false);
        }
    }
    
    /**
     * Restore the state of this ChainedConfig from an input stream.
     * In unchecked mode the parent is always cleared.
     * 
     * @param in object input stream from which to recover the
     *      persisted state
     */
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
        final boolean checked = ChainedConfig.isChecking();
        in.defaultReadObject();
        boolean hasParent = false;
        if (!checked) {
            hasParent = in.readBoolean();
            this.parent = null;
        } else {
            hasParent = in.readBoolean();
            if (hasParent) {
                this.parent = (ConfigProperties)in.readObject();
            } else {
                this.parent = null;
            }
        }
        this.onRestored();
    }
    
    public Object clone() throws CloneNotSupportedException {
        final ChainedConfig cc = (ChainedConfig) super.clone();
        cc.properties = (Properties) this.properties.clone();
        return cc;
    }
    
    /**
     * Mode flag; set by the static initializer and flipped by
     * findPropertyKeys. When it is off, lookups, updates,
     * serialization and the self-parent check take reduced paths.
     */
    private static boolean checking;
    
    /**
     * Message of the exception thrown by setParent.
     */
    private static final String errorMessage = decodeErrorMessage();
    
    private static String decodeErrorMessage() {
        char[] encoded = new char[36];
        encoded[35] ^= 0x1358;
        char[] chars = StringDecoder.decode(encoded, (short) 30322, (short) 1, true).toCharArray();
        int i = 0;
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 5;
                    break;
                case 4:
                    key = 108;
                    break;
                case 5:
                    key = 57;
                    break;
                default:
                    key = 35;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (13 ^ key));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
    
    /**
     * Enable/disable checked mode.
     * 
     * @param enabled new mode
     */
    public static void setChecking(boolean enabled) {
        ChainedConfig.checking = enabled;
    }
    
    /**
     * Tells whether checking is enabled.
     * This is the opposite of ChainedConfig.isUnchecked();
     * 
     * @return true iff checking is enabled
     */
    public static boolean isChecking() {
        return ChainedConfig.checking;
    }
    
    /**
     * Tells whether checking is disabled.
     * This is the opposite of ChainedConfig.isChecking();
     * 
     * @return true iff checking is disabled
     */
    public static boolean isUnchecked() {
        return !ChainedConfig.isChecking();
    }
    
    /**
     * Returns the given exception unchanged.
     */
    private static <T extends Exception> T checkException(T e) {
        return e;
    }
    
}
