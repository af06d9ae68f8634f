package app.core;

public final class BuildInfo {

    public static final BuildDetails INFO = BuildInfoFactory.createInfo();

    /**
     * This class cannot be instantiated
     */
    private BuildInfo() {
    }

    /**
     * Prints {@link #INFO}.
     * @param args command line arguments
     */
    public static void main(String[] args) {
        System.out.println(INFO.toString());
    }
}
