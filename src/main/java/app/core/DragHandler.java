package app.core;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Provides a way to drag Window
 */
class DragHandler extends MouseMotionAdapter {
    final DragState state;

    DragHandler(final DragState state) {
        this.state = state;
    }

    @Override
    public void mouseDragged(final MouseEvent event) {
        // Move the window by the distance dragged since the press point
        final int diffx = event.getX() - this.state.startX;
        final int diffy = event.getY() - this.state.startY;

        MainWindow.frame().setLocation(MainWindow.frame().getLocation().x + diffx, MainWindow.frame().getLocation().y + diffy);
    }
}
