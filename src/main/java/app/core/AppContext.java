/*
 * Keeps one eagerly created instance for the whole program, so every caller of getInstance shares
 * the same ChainedConfig.
 */
package app.core;

/**
 * The program's shared context: holds its global configuration.
 */
public class AppContext
{
    private static final AppContext instance = new AppContext();

    private final ChainedConfig globalConfig = new ChainedConfig();

    private AppContext()
    {
    }

    public static AppContext getInstance()
    {
        return instance;
    }

    public ChainedConfig getGlobalConfig()
    {
        return globalConfig;
    }
}
