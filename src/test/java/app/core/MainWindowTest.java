/*
 * Starts the real main window once for the whole class, then checks that it is an undecorated,
 * visible frame with two labels on its top bar and that dragging the bar moves the frame. Frame
 * and bar are kept in static fields filled on the event thread in start and shared by both tests;
 * the frame is disposed at the end.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs under Xvfb. */
class MainWindowTest {
    static JFrame frame;
    static JPanel bar;

    @BeforeAll
    static void start() throws Exception {
        MainWindow.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> {
            frame = MainWindow.frame();
            // The bar is taken as the first child of the content pane; its two labels are checked
            // below.
            bar = (JPanel) frame.getContentPane().getComponent(0);
        });
        // Let the X server confirm the window's first placement before a test moves it.
        new java.awt.Robot().waitForIdle();
    }

    @AfterAll
    static void close() {
        frame.dispose();
    }

    @Test
    void startOpensUndecoratedFrameWithBothLabels() {
        assertTrue(frame.isUndecorated() && frame.isShowing());
        Component[] labels = bar.getComponents();
        assertArrayEquals(new String[] {"-", "x"},
                new String[] {((JLabel) labels[0]).getText(), ((JLabel) labels[1]).getText()});
    }

    @Test
    void dragOnTheBarMovesTheFrame() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.setLocation(100, 100));
        // Waiting lets the X server apply the move, so start is the placement actually confirmed
        // rather than the requested one.
        new java.awt.Robot().waitForIdle();
        Point start = frame.getLocation();
        SwingUtilities.invokeAndWait(() -> {
            // Dispatching on the event thread runs the bar's mouse listeners synchronously, before
            // invokeAndWait returns.
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 10, 5, 1, false, MouseEvent.BUTTON1));
            bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 40, 25, 0, false));
        });
        // The drag moves the pointer from (10,5) to (40,25), so the frame moves by (30,20).
        assertEquals(new Point(start.x + 30, start.y + 20), frame.getLocation());
    }
}
