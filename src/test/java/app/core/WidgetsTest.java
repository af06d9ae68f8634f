/*
 * Checks small Swing helpers one at a time: a sortable table and its factory, cell renderers,
 * focus and hover listeners, a length-limited document, a titled panel, grouped and chained
 * actions, an object editor's fill and commit cycle, and a suffix file filter. Each test builds
 * its widgets directly and calls listeners or dispatches events itself, so no window is shown. The
 * shared listener singletons are checked by identity against the component's registered listeners.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pwl.LimitedDocument;

class WidgetsTest {

    @Test
    void tableFactoryBuildsTwoColumnTableSortedOnFirstColumn() {
        SortableTable table = TableFactory.create();
        assertEquals(2, table.getColumnCount());
        assertEquals(200, table.getColumnModel().getColumn(0).getPreferredWidth());
        assertEquals(350, table.getColumnModel().getColumn(1).getPreferredWidth());
        // The factory sets preferred widths of 200 and 350 and leaves the model sorted on column
        // 0.
        assertEquals(0, ((AbstractGridModel) table.getModel()).getSortedColumn());
    }

    @Test
    void headerClickSortsByColumnAndSecondClickReverses() {
        Object[][] data = {{"b", 2}, {"a", 3}, {"c", 1}};
        AbstractGridModel model = new AbstractGridModel() {
            public int getRowCount() { return data.length; }
            public int getColumnCount() { return 2; }
            public Object getValueAt(int r, int c) { return data[r][c]; }
            // setValueAt writes into data, so sorting shows up as reordered rows of the array
            // itself.
            public void setValueAt(Object v, int r, int c) { data[r][c] = v; }
            public boolean isSortableColumn(int c) { return true; }
        };
        SortableTable table = new SortableTable(model);
        // Creating the table already sorts the rows ascending on column 0.
        assertArrayEquals(new Object[][] {{"a", 3}, {"b", 2}, {"c", 1}}, data);
        JTableHeader header = table.getTableHeader();
        // Five pixels past the first column's width lands the click on column 1's header.
        int x = table.getColumnModel().getColumn(0).getWidth() + 5;
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
        // The first click sorts on the numbers in column 1, ascending 1, 2, 3.
        assertArrayEquals(new Object[][] {{"c", 1}, {"b", 2}, {"a", 3}}, data);
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
        // A second click on the same column reverses the order, giving 3, 2, 1, and clears the
        // ascending flag.
        assertArrayEquals(new Object[][] {{"a", 3}, {"b", 2}, {"c", 1}}, data);
        assertFalse(model.isAscending());
    }

    @Test
    void renderersFormatValuesAndShowNullAsEmpty() {
        JTable table = new JTable();
        NumberCellRenderer number = new NumberCellRenderer();
        number.getTableCellRendererComponent(table, 1234.5, false, false, 0, 0);
        // The number text comes from the default locale's number format, so the test expects
        // whatever that format yields.
        assertEquals(NumberFormat.getNumberInstance().format(1234.5), number.getText());
        assertEquals(SwingConstants.RIGHT, number.getHorizontalAlignment());
        number.getTableCellRendererComponent(table, null, false, false, 0, 0);
        assertEquals("", number.getText());
        DateCellRenderer date = new DateCellRenderer(new SimpleDateFormat("yyyy-MM-dd"));
        // GregorianCalendar months start at 0, so this is 2 January 2020.
        date.getTableCellRendererComponent(table, new GregorianCalendar(2020, 0, 2).getTime(), false, false, 0, 0);
        assertEquals("2020-01-02", date.getText());
        date.getTableCellRendererComponent(table, null, false, false, 0, 0);
        // A null value leaves the renderer with empty text rather than the previous cell's.
        assertEquals("", date.getText());
    }

    @Test
    void selectAllOnFocusSelectsAndClears() {
        JTextField field = new JTextField("hello");
        SelectAllOnFocus.install(field);
        assertTrue(java.util.Arrays.asList(field.getFocusListeners()).contains(SelectAllOnFocus.getInstance()));
        // The listener is called directly, so no focus system or window is needed to show it
        // selects the whole text.
        SelectAllOnFocus.getInstance().focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        assertEquals("hello", field.getSelectedText());
        SelectAllOnFocus.getInstance().focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
        // Losing focus drops the selection, leaving no selected text.
        assertNull(field.getSelectedText());
    }

    @Test
    void hoverBorderPaintedOnlyWhileMouseIsOver() {
        JButton button = new JButton("b");
        new JPanel().add(button);
        HoverBorderListener.getInstance().attach(button);
        // Attaching turns border painting off until the mouse enters.
        assertFalse(button.isBorderPainted());
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
        assertTrue(button.isBorderPainted());
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, 1, 1, 0, false));
        assertFalse(button.isBorderPainted());
        HoverBorderListener.getInstance().detach(button);
        // Detaching removes the shared listener from the button.
        assertFalse(java.util.Arrays.asList(button.getMouseListeners()).contains(HoverBorderListener.getInstance()));
    }

    @Test
    void limitedDocumentKeepsFirstCharacters() throws Exception {
        LimitedDocument doc = new LimitedDocument(5);
        doc.insertString(0, "abcdefgh", null);
        // A bulk insert longer than the limit keeps only its first 5 characters.
        assertEquals("abcde", doc.getText(0, doc.getLength()));
        LimitedDocument typed = new LimitedDocument(5);
        for (char ch = '1'; ch <= '6'; ch++) {
            typed.insertString(typed.getLength(), String.valueOf(ch), null);
        }
        // Typed one character at a time, the sixth is rejected once the length is 5.
        assertEquals("12345", typed.getText(0, typed.getLength()));
    }

    @Test
    void titledPanelShowsAndChangesTitle() {
        TitledPanel panel = new TitledPanel("Title", null);
        // The title lives in a TitledBorder on the inner panel, and setTitle replaces it there.
        assertEquals("Title", ((TitledBorder) panel.getPanel().getBorder()).getTitle());
        panel.setTitle("Other");
        assertEquals("Other", ((TitledBorder) panel.getPanel().getBorder()).getTitle());
        assertEquals("Other", panel.getTitle());
    }

    private static Action action() {
        // A no-op action whose only use is its enabled flag and identity.
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
            }
        };
    }

    @Test
    void actionGroupEnablesAllActions() {
        ActionGroup group = new ActionGroup();
        Action a = action(), b = action();
        group.add(a);
        group.add(b);
        group.setEnabled(false);
        assertFalse(a.isEnabled() || b.isEnabled());
        assertFalse(group.isAnyEnabled());
        b.setEnabled(true);
        // isAnyEnabled reads each action's current state, so enabling b directly is seen.
        assertTrue(group.isAnyEnabled());
        group.remove(b);
        // After b is removed, only the disabled a is counted.
        assertFalse(group.isAnyEnabled());
    }

    @Test
    void chainedActionMapFallsBackToParent() {
        ChainedActionMap parent = new ChainedActionMap(), map = new ChainedActionMap();
        Action p = action(), a = action();
        parent.put("p", p);
        map.setParent(parent);
        map.put("a", a);
        map.put("b", action());
        // A key missing from map is looked up in its parent.
        assertSame(p, map.getAction("p"));
        assertSame(a, map.getAction("a"));
        // The key list holds map's own keys and the parent's, with no duplicates.
        assertArrayEquals(new Object[] {"a", "b", "p"}, map.getAllKeys());
        map.put("a", null);
        assertNull(map.getAction("a"));
        // Putting null for a key removes it from both lookup and the key list.
        assertArrayEquals(new Object[] {"b", "p"}, map.getAllKeys());
    }

    @Test
    void objectComponentFillsAndCommits() {
        StringBuilder log = new StringBuilder();
        ObjectComponent component = new ObjectComponent() {
            protected void fillObject() { log.append("fill ").append(getObject()); }
            public void clear() { }
            protected void updateObject(Object object) { log.append(", update ").append(object); }
        };
        // Committing before any object is set throws IllegalStateException, and a null object is
        // refused with NullPointerException.
        assertThrows(IllegalStateException.class, component::commit);
        assertThrows(NullPointerException.class, () -> component.setObject(null));
        component.setObject("x");
        component.commit();
        // setObject calls fillObject and commit hands the same object to updateObject, in that
        // order.
        assertEquals("fill x, update x", log.toString());
        // After a commit the component reports no pending changes.
        assertFalse(component.isModified());
    }

    @Test
    void suffixFileFilterAcceptsBySuffixAndDirectoriesAsConfigured(@TempDir Path dir) throws Exception {
        File txt = Files.createFile(dir.resolve("a.txt")).toFile();
        File xml = Files.createFile(dir.resolve("b.xml")).toFile();
        SuffixFileFilter filter = new SuffixFileFilter(".txt", "Text");
        assertTrue(filter.accept(txt));
        assertFalse(filter.accept(xml));
        // Directories pass by default regardless of suffix, until setAcceptDirectories(false).
        assertTrue(filter.accept(dir.toFile()));
        filter.setAcceptDirectories(false);
        assertFalse(filter.accept(dir.toFile()));
        // The two-argument form judges only the file name's suffix.
        assertTrue(filter.accept(dir.toFile(), "a.txt"));
    }
}
