/*
 * Ties a ClassHolder to a rank and a list of items so that entries can be sorted by rank.
 * compareTo orders by ascending rank. toString joins a static label, the rank, and the owner's
 * module name and module class into one line. The label is built once, in the static block, when
 * the class loads.
 */
package app.core;

import java.util.ArrayList;

/**
 * Provides entry rank
 */
class RankedEntry implements Comparable {
    /**
     * -1 marks an entry that has no rank yet, which sorts before any rank of 0 or more.
     */
    private int rank = -1;
    private ArrayList items;
    private final ClassHolder owner;

    public RankedEntry(final ClassHolder owner) {
        this.owner = owner;
    }

    public int compareTo(final Object other) {
        final String marker = BuildInfo2.getMarker();

        final RankedEntry entry = (RankedEntry) other;

        final int thisRank = this.rank;
        final int otherRank = entry.rank;

        // When BuildInfo2.getMarker() is null, a higher rank falls through to the later tests:
        // ranks 5 and 3 compare as 0 instead of 1.
        if (marker != null && thisRank > otherRank) {
            return 1;
        } else if (thisRank < otherRank) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the stored list itself, so callers share it and can change it.
     */
    public ArrayList getItems() {
        return this.items;
    }

    public int getRank() {
        return this.rank;
    }

    /**
     * Returns owner of entry
     */
    public ClassHolder getOwner() {
        return this.owner;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(RankedEntry.label);
        buffer.append(this.rank);
        final char[] chars = "".toCharArray();
        chars[0] ^= 0x7dd0;
        buffer.append(StringDecoder.decode(chars, (short) 29092, 1, true));
        // Both module values are read through the owner, so the owner must not be null when
        // toString runs.
        buffer.append(this.owner.getModule().getName());
        final char[] moreChars = "".toCharArray();
        moreChars[0] ^= 0x2e66;
        buffer.append(StringDecoder.decode(moreChars, (short) 3653, 4, true));
        buffer.append(this.owner.getModule().getModuleClass());
        return buffer.toString();
    }

    private static final String label;

    static {
        final char[] encoded = new char[11];
        encoded[10] ^= 0x4bb1;
        final char[] chars = StringDecoder.decode(encoded, (short) 10998, (short) 5, true).toCharArray();

        // Unmask every character with a position-dependent key
        int index = 0;
        // The key repeats every seven positions, so index 7 uses the same key as index 0.
        do {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 81;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 45;
                    break;
                case 4:
                    key = 47;
                    break;
                case 5:
                    key = 41;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (105 ^ key));
            index++;
        } while (index < chars.length);

        // intern makes the label one canonical shared String instance.
        label = new String(chars).intern();
    }
}
