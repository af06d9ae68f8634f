/*
 * Builds an undecorated frame whose right-aligned top bar holds "-" and "x" labels, and lets the
 * bar drag the window. A single DragState is shared by the labels and both drag listeners.
 */
package app.core;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program's main window: an undecorated frame whose top bar holds the minimize and close labels
 * and drags the frame.
 */
public final class MainWindow implements WindowHost {
    private static JFrame frame;

    public static void main(String[] args) {
        // Builds the window on the Swing event thread rather than the main thread.
        SwingUtilities.invokeLater(MainWindow::open);
    }

    static JFrame open() {
        DragState state = new DragState();
        JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));
        bar.setBackground(BorderStyles.titleColor);
        bar.add(new TitleLabel(state, "-").getLabel());
        bar.add(new TitleLabel(state, "x").getLabel());
        // DragListener and DragHandler share one DragState, so the motion handler sees the press
        // point the other listener recorded.
        bar.addMouseListener(new DragListener(state));
        bar.addMouseMotionListener(new DragHandler(state));
        frame = new JFrame();
        // Must happen before setVisible; Swing refuses to change decoration once the frame is
        // displayable.
        frame.setUndecorated(true);
        frame.add(bar, BorderLayout.NORTH);
        frame.addWindowListener(new CloseListener(new MainWindow()));
        frame.setSize(400, 300);
        // A null component centres the frame on the screen.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        return frame;
    }

    static JFrame frame() {
        return frame;
    }

    public MainWindow getOwner() {
        return this;
    }

    ActionListener getCloseAction() {
        // Clicking ends the whole program with status 0.
        return new ClickHandler(() -> System.exit(0));
    }
}
