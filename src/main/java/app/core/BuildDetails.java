package app.core;

/**
 * The project's name and version, as the build made them.
 */
public final class BuildDetails {

    private final String name;
    private final String version;

    BuildDetails(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        // A missing name or version prints as the word null.
        return name + " " + version;
    }
}
