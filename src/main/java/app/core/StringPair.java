/*
 * Mutable holder for two strings. They can be reached through public fields or through getters and
 * setters, and the no-argument constructor leaves both null.
 */
package app.core;

/**
 * Holds a pair of strings.
 */
public class StringPair {
    public String first;
    public String second;

    public StringPair() {
    }

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public void setFirst(final String first) {
        this.first = first;
    }

    public String getSecond() {
        return this.second;
    }

    public void setSecond(final String second) {
        this.second = second;
    }
}
