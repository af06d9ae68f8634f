/*
 * Swing action listener that ignores the event and calls trigger on the target fixed at
 * construction.
 */
package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClickHandler implements ActionListener {
    private final ActionTarget target;

    ClickHandler(final ActionTarget actionTarget) {
        target = actionTarget;
    }

    public void actionPerformed(ActionEvent e) {
        target.trigger();
    }
}
