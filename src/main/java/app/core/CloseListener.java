/*
 * Forwards a window-closing event to the close action of the host's owner, wrapped in a new
 * ActionEvent.
 */
package app.core;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseListener extends WindowAdapter {

    private final WindowHost host;

    CloseListener(WindowHost host) {
	this.host = host;
    }

    public void windowClosing(WindowEvent e) {
	// The listener is the event source, with no command string and no modifiers.
	final ActionEvent actionEvent = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,null,0);
	host.getOwner().getCloseAction().actionPerformed(actionEvent);
    }
}
