package app.core;

/**
 * Measures the width of a part of a string.
 */
public interface TextMeasurer
{
    /**
     * The width returned is that of the characters of text from start to end.
     */
    float getStringWidth(String text, int start, int end);
}
