/*
 * Checks that BuildInfo.INFO prints as the project name and version separated by a single space.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BuildInfoTest {

    @Test
    void infoCarriesThePomsNameAndVersion() {
        assertEquals("proofs-and-algorithms 1.0", BuildInfo.INFO.toString());
    }
}
