package app.core;

/**
 * The host a {@link HostTimerTask} finishes: closed once finished.
 */
class TaskHost {

    private static int[] state = new int[0];

    private boolean closed;

    static int[] pollState() {
        return state;
    }

    static TaskHost getOwner(TaskHost host) {
        return host;
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * closed is set only here and never cleared, so a finished host stays closed.
     */
    static void finish(TaskHost host) {
        host.closed = true;
    }
}
