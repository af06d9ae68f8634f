/*
 * A Swing plain-text document that cuts inserted text so that the total length stays within
 * maxLength. A negative maximum turns the limit off, and so does a non-null column set from
 * AbstractGridModel.
 */
package pwl;

import app.core.AbstractGridModel;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedDocument extends PlainDocument {
    private int maxLength;

    public LimitedDocument() {
        this(-1);
    }

    public LimitedDocument(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
    
    @Override
    public void insertString(int offset,
            String in,
            AttributeSet attr) throws BadLocationException {
        boolean hasColumns = (AbstractGridModel.getColumns() != null);
        if ((in == null)) {
            return;
        }
        if (hasColumns || (maxLength < 0)) {
            super.insertString(offset, in, attr);
            return;
        }
        char[] cs = (in.toCharArray());
        StringBuffer sb = new StringBuffer();
        // Keeps only as many characters as still fit. With maxLength 10, a current length of 8 and
        // the input "abcd", max is min(2, 4) = 2, so "ab" goes in; a full document inserts an
        // empty string.
        int max = Math.min(Math.max(0, maxLength - getLength()), cs.length);
        sb.append(cs, 0, max);
        super.insertString(offset, sb.toString(), attr);
    }
    

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
    
    private static final BadLocationException rethrow(BadLocationException ble) {
        return ble;
    }
}
