/*
 * Holds a message name with up to four arguments, or with an array of them. The text is built only
 * when toString runs, by appending the name and then each argument with no separator.
 */
package app.core;

public class FormattedMessage {
    private String name;
    private Object[] args;

    public FormattedMessage(final String name, final Object arg1) {
        this.name = name;
        this.args = new Object[] {arg1};
    }

    public FormattedMessage(final String name, final Object arg1, final Object arg2) {
        this.name = name;
        this.args = new Object[] {arg1, arg2};
    }

    public FormattedMessage(final String name, final Object arg1, final Object arg2, final Object arg3) {
        this.name = name;
        this.args = new Object[] {arg1, arg2, arg3};
    }

    public FormattedMessage(final String name, final Object arg1, final Object arg2, final Object arg3, final Object arg4) {
        this.name = name;
        this.args = new Object[] {arg1, arg2, arg3, arg4};
    }

    /**
     * The array is stored as given, so later changes to its elements show up in toString.
     */
    public FormattedMessage(final String name, final Object[] args) {
        this.name = name;
        this.args = args;
    }

    public String toString() {
        final int flags = LogHub.getFlag();
        final StringBuffer buffer = new StringBuffer();
        buffer.append(this.name);

        // Arguments are appended only when LogHub.getFlag() is nonzero and an array is present; a
        // null array yields just the name.
        if (flags != 0 && this.args != null) {
            for (int index = 0; index < this.args.length; index++) {
                buffer.append(this.args[index]);
            }
        }

        return buffer.toString();
    }
}
