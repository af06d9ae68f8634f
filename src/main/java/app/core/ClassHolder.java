package app.core;

/**
 * Owner of a ranked entry: gives the module the entry comes from.
 */
interface ClassHolder {
    /**
     * The module the entry comes from, with its name and class.
     */
    Module getModule();

    interface Module {
        String getName();

        Class getModuleClass();
    }
}
