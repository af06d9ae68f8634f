package app.core;

import java.awt.GradientPaint;
import java.awt.Shape;

/**
 * Returns a GradientPaint derived from a given paint and a shape's bounds.
 */
public interface PaintTransform {
    public GradientPaint transform(GradientPaint paint, Shape bounds);
}
