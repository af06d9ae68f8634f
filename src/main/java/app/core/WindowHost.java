package app.core;

/** Gives the window whose close action CloseListener runs. */
interface WindowHost {
    /**
     * Returns a MainWindow; this interface puts no rule on null or reuse.
     */
    MainWindow getOwner();
}
