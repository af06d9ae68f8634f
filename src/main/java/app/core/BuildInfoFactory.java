/*
 * Builds a BuildDetails from the name and version entries of a properties resource, turning read
 * failures into unchecked exceptions.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads the build details from build.properties, which Maven fills in at build time.
 */
final class BuildInfoFactory {

    private BuildInfoFactory() {
    }

    static BuildDetails createInfo() {
        Properties properties = new Properties();
        // The relative name resolves in this class's package, and try-with-resources closes the
        // stream once loading ends.
        try (InputStream in = BuildInfoFactory.class.getResourceAsStream("build.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // getProperty gives null for an absent key, so a file without "name" makes BuildDetails
        // print "null" in its place.
        return new BuildDetails(properties.getProperty("name"), properties.getProperty("version"));
    }
}
