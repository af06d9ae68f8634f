/*
 * Pairs a thread with an int state, for which STATE_IDLE and STATE_ACTIVE are defined, and a depth
 * counter the private constructor sets to zero.
 */
package app.core;

class ThreadSlot {
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_ACTIVE = 1;
    protected Thread thread;
    protected int state;
    protected int depth;
    
    private ThreadSlot(final Thread thread, final int state) {
        this.thread = thread;
        this.state = state;
        this.depth = 0;
    }
}
