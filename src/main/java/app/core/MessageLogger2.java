/*
 * Named logger that sends messages to the shared LogHub instance, with error, warn, info and debug
 * mapped to priorities 3, 2, 1 and 0 through the two log methods. When a name is set and the
 * LogHub check passes, the message is wrapped in a FormattedMessage carrying that name; otherwise
 * the raw message is published. The is...Enabled checks ask LogHub directly and ignore the name.
 */
package app.core;

public class MessageLogger2 {
    private String name;

    public MessageLogger2(final String name) {
        this.name = name;
    }

    public void error(final Object message) {
        this.log(3, message);
    }

    public void error(final Object message, final Exception ex) {
        this.log(3, message, ex);
    }

    /**
     * With a nonzero flag, two loggers are equal when both names are null or the two names are
     * equal strings.
     */
    public boolean equals(final Object other) {
        final int flags = LogHub.getFlag();

        if (flags == 0) {
            return this.name == null;
        }

        if (this == other) {
            return true;
        }

        if (!(other instanceof MessageLogger2)) {
            return false;
        }

        final MessageLogger2 logger = (MessageLogger2) other;

        if (this.name == null) {
            if (logger.name != null) {
                return false;
            }
        } else if (!this.name.equals(logger.name)) {
            return false;
        }

        return true;
    }

    public void debug(final Object message) {
        this.log(0, message);
    }

    public void debug(final Object message, final Exception ex) {
        this.log(0, message, ex);
    }

    /**
     * The hash comes from the name string, the same value that equals compares.
     */
    public int hashCode() {
        final int state = LogHub.getState();

        final String name = this.name;

        if (state == 0 && name == null) {
            return 0;
        } else {
            return name.hashCode();
        }
    }

    public void warn(final Object message) {
        this.log(2, message);
    }

    public void warn(final Object message, final Exception ex) {
        this.log(2, message, ex);
    }

    public boolean isDebugEnabled() {
        return LogHub.isDebugEnabled();
    }

    public boolean isInfoEnabled() {
        return LogHub.isInfoEnabled();
    }

    public boolean isWarnEnabled() {
        return LogHub.isWarnEnabled();
    }

    public boolean isErrorEnabled() {
        return LogHub.isErrorEnabled();
    }

    public void log(final int priority, final Object message) {
        final int state = LogHub.getState();

        // A nonzero state or a missing name publishes the message unchanged, without the name
        // prefix.
        if (state != 0 || this.name == null) {
            LogHub.getInstance().publish(priority, message);
            return;
        }

        final char[] chars = new char[1];
        chars[0] ^= 0x63cf;
        LogHub.getInstance().publish(
            priority,
            new FormattedMessage(this.name, StringDecoder.decode(chars, (short) 13999, 3, true), message));
    }

    public void log(final int priority, final Object message, final Exception ex) {
        final int flags = LogHub.getFlag();

        // This overload tests LogHub.getFlag() rather than getState(), and it hands the exception
        // to publishException on both paths.
        if (flags == 0 || this.name == null) {
            LogHub.getInstance().publishException(priority, message, ex);
            return;
        }

        final char[] chars = new char[1];
        chars[0] ^= 0x7c7e;
        LogHub.getInstance().publishException(priority, new FormattedMessage(this.name, StringDecoder.decode(chars, (short) 12301, true, 2), message), ex);
    }

    public void info(final Object message) {
        this.log(1, message);
    }

    public void info(final Object message, final Exception ex) {
        this.log(1, message, ex);
    }
}
