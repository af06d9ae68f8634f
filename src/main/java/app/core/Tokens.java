/*
 * Holds one static string, readable only through token().
 */
package app.core;

final class Tokens {

    private static String token = "";

    private Tokens() {
    }

    static String token() {
        return token;
    }
}
