/*
 * Moves the main frame by the pointer's drag offset from the point recorded in the shared
 * DragState on press. Pressing at (10, 10) and dragging to (15, 12) shifts the frame 5 right and 2
 * down.
 */
package app.core;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DragListener extends MouseAdapter {
        final DragState state;

        DragListener(final DragState state) {
            this.state = state;
        }

        public void mousePressed(final MouseEvent me) {
            this.state.startX = me.getX();
            this.state.startY = me.getY();
        }

        public void mouseDragged(final MouseEvent me) {
            final int x = me.getX() - this.state.startX;
            final int y = me.getY() - this.state.startY;
            MainWindow.frame().setLocation(MainWindow.frame().getLocation().x + x, MainWindow.frame().getLocation().y + y);
        }
}
