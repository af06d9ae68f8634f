/*
 * Shares one focus listener among text components so that gaining focus selects all their text and
 * losing focus clears the selection. The single instance is created lazily by install, uninstall
 * or getInstance. Each method first reads AbstractGridModel.getColumns(). When that is non-null,
 * install and uninstall do nothing, getInstance returns the field without creating it, and the
 * focus handlers skip their type check.
 */
package app.core;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.JTextComponent;

public final class SelectAllOnFocus implements FocusListener {
    private static SelectAllOnFocus instance;
    
    private SelectAllOnFocus() {
    }
    
    public static void install(final JTextComponent textComponent) {
        // A non-null result skips both creating the shared listener and attaching it.
        final ValueCodec[] columns = AbstractGridModel.getColumns();
        try {
            if (columns != null) {
                return;
            }
            if (SelectAllOnFocus.instance == null) {
                SelectAllOnFocus.instance = new SelectAllOnFocus();
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
        // The same instance is attached to every component, so later removal needs that exact
        // object.
        textComponent.addFocusListener(SelectAllOnFocus.instance);
    }
    
    public void focusGained(final FocusEvent focusEvent) {
        final ValueCodec[] columns = AbstractGridModel.getColumns();
        Object source;
        try {
            source = focusEvent.getSource();
            if (columns == null) {
                // Events from sources other than text components are ignored on this path.
                if (!(source instanceof JTextComponent)) {
                    return;
                }
                source = focusEvent.getSource();
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
        ((JTextComponent)source).selectAll();
    }
    
    public void focusLost(final FocusEvent focusEvent) {
        final ValueCodec[] columns = AbstractGridModel.getColumns();
        Object source;
        try {
            source = focusEvent.getSource();
            if (columns == null) {
                if (!(source instanceof JTextComponent)) {
                    return;
                }
                source = focusEvent.getSource();
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
        ((JTextComponent)source).select(0, 0);
    }
    
    public static SelectAllOnFocus getInstance() {
        final ValueCodec[] columns = AbstractGridModel.getColumns();
        SelectAllOnFocus result;
        try {
            result = SelectAllOnFocus.instance;
            // On this path the field is returned as it stands, which is null if nothing has
            // created it yet.
            if (columns != null) {
                return result;
            }
            if (result == null) {
                SelectAllOnFocus.instance = new SelectAllOnFocus();
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
        result = SelectAllOnFocus.instance;
        return result;
    }
    
    public static void uninstall(final JTextComponent textComponent) {
        final ValueCodec[] columns = AbstractGridModel.getColumns();
        try {
            if (columns != null) {
                return;
            }
            if (SelectAllOnFocus.instance == null) {
                SelectAllOnFocus.instance = new SelectAllOnFocus();
            }
        }
        catch (SerializationException ex) {
            throw passThrough(ex);
        }
        // Removal works because this is the same shared instance install added. If it had to be
        // created just above, this removal finds nothing to remove.
        textComponent.removeFocusListener(SelectAllOnFocus.instance);
    }

    private static SerializationException passThrough(SerializationException exception) {
        return exception;
    }
}
