/*
 * Pairs a Swing component with a text label in two public, mutable fields.
 */
package app.core;

import javax.swing.JComponent;

public class LabeledComponent
{
    public String  label;

    public JComponent component;

    public LabeledComponent(JComponent component, String label)
    {
        this.component = component;
        this.label = label;
    }

}
