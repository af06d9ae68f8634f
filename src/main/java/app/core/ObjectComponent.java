/*
 * A base Swing component that edits one bound object. setObject stores the object, clears the
 * modified flag and calls fillObject so the subclass can show it. commit lets the subclass write
 * edits back through updateObject and then clears the flag. Every flag change is reported as a
 * property change under the name built in the static block, and both entry points depend on
 * Guard's results.
 */
package app.core;

import javax.swing.JComponent;

public abstract class ObjectComponent extends JComponent
{
	public Object getObject()
	{
		return object;
	}

	public boolean isModified()
	{
		return modified;
	}

	protected abstract void fillObject();

	public abstract void clear();

	/**
	 * Returns defaultValue for any text Integer.parseInt rejects, null included: "12" gives 12,
	 * "x" gives the default.
	 */
	protected static int parseIntOrDefault(String s, int defaultValue)
	{
		try
		{
			return Integer.parseInt(s);
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	protected abstract void updateObject(Object object);

	protected void setModified(boolean modified)
	{
		boolean oldValue = this.modified;
		this.modified = modified;
		// Component.firePropertyChange sends nothing when the old and new values are equal, so
		// listeners only see real changes.
		firePropertyChange(propertyName, oldValue, modified);
	}

	public void setObject(Object object)
	{
		// When Guard.check() returns 0, the call returns quietly and leaves the current object and
		// flag unchanged.
		if (Guard.check() == 0)
			return;
		if (object == null)
			throw new NullPointerException();
		this.object = object;
		setModified(false);
		fillObject();
	}

	public void commit()
	{
		// updateObject runs only when Guard.verify() returns 0, but the modified flag is cleared
		// in every case.
		if (Guard.verify() == 0)
		{
			if (object == null)
				throw new IllegalStateException();
			updateObject(object);
		}
		setModified(false);
	}

	private Object object;
	private boolean modified;
	private static final String propertyName;

	static
	{
		char[] cs = new char[9];
		cs[8] ^= 0x645;
		char[] chars = StringDecoder.decode(cs, (short) 24081, (byte) 0, 0).toCharArray();
		// a name of at most one character is decoded before the length is checked
		boolean checkLength = chars.length > 1;
		for (int i = 0; !checkLength || i < chars.length; i++)
		{
			checkLength = true;
			int mask;
			switch (i % 7)
			{
				case 0:
					mask = 68;
					break;
				case 1:
					mask = 65;
					break;
				case 2:
					mask = 23;
					break;
				case 3:
					mask = 69;
					break;
				case 4:
					mask = 108;
					break;
				case 5:
					mask = 19;
					break;
				default:
					mask = 126;
					break;
			}
			// The XOR value repeats with period 7 over the character positions, taken from the
			// switch on i % 7 and combined with 80.
			chars[i] = (char) (chars[i] ^ (80 ^ mask));
		}
		propertyName = new String(chars).intern();
	}
}
