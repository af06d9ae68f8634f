/*
 * An int-keyed sparse map of Stroke values with its own serialized form. writeObject writes the
 * size, then a key and StrokeIo data for each index from 0 up to that size. readObject reads that
 * many keys and puts an entry for each key that is not -1. LogHub's flag decides whether a null
 * stroke is written as the -1 marker.
 */
package app.core;

import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class StrokeMap extends SparseObjectArray
{
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public boolean equals(Object obj)
	{
		int level = LogHub.getFlag();
		// With flag 0, the instanceof test also covers null, and the comparison goes straight to
		// the parent's equals.
		if (level == 0)
			return obj instanceof StrokeMap && super.equals(obj);
		if (obj == null)
			return false;
		if (obj == this)
			return true;
		if (!(obj instanceof StrokeMap))
			return false;
		return super.equals(obj);
	}

	public Stroke getStroke(int key)
	{
		return (Stroke) get(key);
	}

	public int hashCode()
	{
		// Delegates to the parent so that hashCode stays consistent with equals, which also
		// compares through the parent.
		return super.hashCode();
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		int state = LogHub.getState();
		in.defaultReadObject();
		int count = in.readInt();
		// with a non-zero state, the first entry is read before the count is checked, when there is one
		boolean checkCount = state == 0 || count == 0;
		for (int i = 0; !checkCount || i < count; i++)
		{
			checkCount = true;
			int key = in.readInt();
			// A -1 marks a slot that was null when written, so no entry is added and the slot
			// stays absent.
			if (key != -1)
			{
				Stroke stroke = StrokeIo.read(in);
				put(key, stroke);
			}
		}
	}

	public void put(int key, Stroke value)
	{
		put(key, (Object) value);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		int level = LogHub.getFlag();
		out.defaultWriteObject();
		// Keys are walked from 0 to size() - 1, so only entries whose key is below size() are
		// written.
		int size = size();
		out.writeInt(size);

		// with level 0, the first entry is written before the size is checked, when there is one
		boolean checkSize = level != 0 || size == 0;
		for (int i = 0; !checkSize || i < size; i++)
		{
			checkSize = true;
			Stroke stroke = getStroke(i);

			if (level != 0)
			{
				if (stroke != null)
				{
					out.writeInt(i);
					StrokeIo.write(stroke, out);
				}
				else
				{
					// -1 stands in for a missing stroke, and readObject skips it when reading the
					// data back.
					out.writeInt(-1);
				}
			}
			else
			{
				out.writeInt(i);
				StrokeIo.write(stroke, out);
			}
		}
	}
}
