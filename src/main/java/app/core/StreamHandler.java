/*
 * Log handler that prints a level name and message to one PrintStream, plus a stack trace for the
 * three-argument form. Each form prints only when its LogHub check passes: the plain form when
 * getState() is 0, the exception form when getFlag() is non-zero.
 */
package app.core;

import java.io.PrintStream;
import java.io.Serializable;

public class StreamHandler implements Handler2, Serializable {

    private static final long serialVersionUID = 6510564403264504688L;

    // a stream cannot be serialized; a handler read back writes to System.out
    private transient PrintStream stream;

    
    public StreamHandler() {
        this(System.out);
    }

    
    public StreamHandler(final PrintStream stream) {
        super();
        // Rejecting null here means log never needs to test the stream.
        if (stream == null)
            throw new NullPointerException();
        this.stream = stream;
    }

    private Object readResolve() {
        return new StreamHandler();
    }

    
    public void log(final int level, final Object message) {
        final int state = LogHub.getState();
        int l = level;
        if (state == 0) {
            // Levels above 3 reuse the name at index 3, so level 5 prints levelNames[3].
            if (l > 3) {
                l = 3;
            }

            this.stream.print(Handler2.levelNames[l]);

            this.stream.println(message);
        }
        
        // Only levels below 3 are flushed at once; other output may sit in the stream's buffer.
        if (l < 3) {
            this.stream.flush();
        }
    }

    
    public void log(final int level, final Object message, final Exception e) {
        final int flags = LogHub.getFlag();
        int l = level;
        if (flags != 0) {
            if (l > 3) {
                l = 3;
            }

            stream.print(Handler2.levelNames[l]);

            stream.println(message);

            e.printStackTrace(stream);
        }

        if (l < 3) {
            this.stream.flush();
        }

    }

}
