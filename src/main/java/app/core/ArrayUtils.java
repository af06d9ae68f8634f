/*
 * Static helpers for arrays: a two-level copy of float matrices, an element-by-element compare of
 * Comparable arrays, two equality checks and a search for equal entries. The methods share no
 * state, and each works only on its arguments.
 */
package app.core;

import java.util.Arrays;

public class ArrayUtils {

    private ArrayUtils() {}

    public static float[][] copy(float[][] arr) {
	if (arr == null) {
	    return null;
	}
	final float[][] copy = new float[arr.length][];
	System.arraycopy(arr, 0, copy, 0, arr.length);
	for (int i = 0; i < arr.length; i++) {
	    final float[] row = arr[i];
	    // A null row throws NullPointerException here, so every row must be non-null.
	    final float[] rowCopy = new float[row.length];
	    System.arraycopy(row, 0, rowCopy, 0, row.length);
	    copy[i] = rowCopy;
	}
	return copy;
    }

    /**
     * Returns the first non-zero compareTo result, with null elements ordered after non-null ones.
     * Only the common prefix is compared, so {1,2} and {1,2,3} give 0.
     */
    public static int compare(Comparable[] a,Comparable[] b) {
	// A null array on either side throws NullPointerException here.
	final int length = Math.min(a.length,b.length);
	for (int i = 0; i < length; i++) {
	    final Comparable ai = a[i];
	    final Comparable bi = b[i];
	    if (ai == null && bi == null) {
		// two nulls count as equal
	    } else if (ai == null) {
		return 1;
	    } else if (bi == null) {
		return -1;
	    } else {
		final int result = ai.compareTo(bi);
		if (result != 0) {
		    return result;
		}
	    }
	}
	return 0;
    }

    public static boolean equalsDeep(float[][] array1,float[][] array2) {
	if (array1 == null) {
	    return (array2 == null);
	} else if (array2 == null) {
	    return false;
	} else {
	    final int length1 = array1.length;
	    final int length2 = array2.length;
	    if (length1 != length2) {
		return false;
	    } else {
		for (int i = 0; i < length1; i++) {
		    // Arrays.equals treats two null rows as equal and compares floats by their bit
		    // patterns.
		    final boolean equal = Arrays.equals(array1[i],array2[i]);
		    if (!equal) {
			return false;
		    }
		}
		return true;
	    }
	}
    }

    public static boolean equalsDeep(Object[] array1,Object[] array2) {
	if (array1 == null) {
	    return (array2 == null);
	} else if (array2 == null) {
	    return false;
	} else {
	    final int length1 = array1.length;
	    final int length2 = array2.length;
	    if (length1 != length2) {
		return false;
	    } else {
		for (int i = 0; i < length1; i++) {
		    final Object item1 = array1[i];
		    if (item1 == null) {
			final Object item2 = array2[i];
			if (item2 == null) {
			    continue;
			} else {
			    return false;
			}
		    } else {
			final Object item2 = array2[i];
			// Non-null items match only when they are the same instance, because equals is never
			// called.
			if (item1 == item2) {
			    continue;
			} else {
			    return false;
			}
		    }
		}
		return true;
	    }
	}
    }

    /**
     * Checks each unordered pair once, with j below i, in quadratic time. For {"a", null, "a"},
     * the pair i=2, j=0 matches and the method returns true.
     */
    public static boolean hasDuplicate(Object[] array) {
	// A null array throws NullPointerException here.
	final int length = array.length;
	for (int i = 0; i < length; i++) {
	    for (int j = 0; j < i; j++) {
		final Object item1 = array[i];
		final Object item2 = array[j];
		if ((item1 == null) || (item2 == null)) {
		    // null entries are never counted as duplicates
		} else {
		    final boolean equal = item1.equals(item2);
		    if (equal) {
			return true;
		    }
		}
	    }
	}
	return false;
    }
}
