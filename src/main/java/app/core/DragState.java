package app.core;

/** The point where the title bar was pressed, shared by the drag listeners. */
class DragState {
    /**
     * Both start at zero until a press sets them.
     */
    int startX;
    int startY;
}
