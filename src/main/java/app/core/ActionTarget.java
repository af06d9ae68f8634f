package app.core;

/** What a ClickHandler triggers. */
interface ActionTarget {
    /**
     * The single abstract method, so a lambda can stand for an ActionTarget.
     */
    void trigger();
}
