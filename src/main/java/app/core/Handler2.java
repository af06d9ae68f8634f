package app.core;

/**
 * Receives the messages that LogHub publishes.
 */
public interface Handler2 {

    /**
     * Printed before a message, one per level (trace, debug, info, warn).
     */
    String[] levelNames = {"TRACE: ", "DEBUG: ", "INFO: ", "WARN: "};

    void log(int level, Object message);

    /**
     * Same as log(int, Object), with an exception to report alongside it.
     */
    void log(int level, Object message, Exception e);
}
