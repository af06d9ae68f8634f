package app.core;

class DequeTask implements Runnable {
    final TaskQueue queue;

    DequeTask(final TaskQueue queue) {
        this.queue = queue;
    }

    /**
     * Takes the most recently queued task and runs it.
     */
    public void run() {
        final Runnable runnable;

        synchronized (this.queue.tasks) {
            runnable = (Runnable) this.queue.tasks.removeLast();
        }

        runnable.run();
    }
}
