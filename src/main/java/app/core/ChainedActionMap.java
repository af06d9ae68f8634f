package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;

/**
 * Map of actions with an optional parent map that getAction falls back to. The order in which
 * local keys were added is kept in a separate list.
 */
public class ChainedActionMap
{
    private ChainedActionMap parent;

    private final HashMap    actions = new HashMap();

    /**
     * Holds each key once, in insertion order; put removes an existing key first, so it moves to
     * the end.
     */
    private final ArrayList  keys    = new ArrayList();

    public Object[] getAllKeys()
    {
        int mask = ActionFlags.getFlags();
        try
        {
            if (mask != 0 && this.parent == null)
            {
                return this.getLocalKeys();
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        // Local keys first, followed by the keys of the parent chain
        Object[] array1 = this.parent.getAllKeys();
        Object[] array2 = this.getLocalKeys();
        Object[] keys = new Object[array1.length + array2.length];
        // For local keys [a, b] and parent keys [c], the result is [a, b, c].
        System.arraycopy(array2, 0, keys, 0, array2.length);
        System.arraycopy(array1, 0, keys, array2.length, array1.length);
        return keys;
    }

    public void clear()
    {
        this.actions.clear();
        this.keys.clear();
    }

    public Action getAction(Object key)
    {
        int mask = ActionFlags.getFlags();
        Action action = (Action)this.actions.get(key);

        try
        {
            if (mask == 0)
            {
                return action;
            }

            if (action != null)
            {
                return action;
            }

            // Not found locally, ask the parent map
            if (this.parent == null)
            {
                return null;
            }

            // The parent chain must end in a map with no parent, or this recursion never stops.
            return this.parent.getAction(key);
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }
    }

    public ChainedActionMap getParent()
    {
        return this.parent;
    }

    public Object[] getLocalKeys()
    {
        // ArrayList.toArray returns a new array, so editing it leaves the map unchanged.
        return this.keys.toArray();
    }

    public void put(Object key, Action action)
    {
        int mask = ActionFlags.getFlags();

        try
        {
            // A null action removes the key
            if (mask != 0 && action == null)
            {
                this.remove(key);
                return;
            }

            boolean present = this.actions.containsKey(key);
            if (mask == 0)
            {
                return;
            }

            if (present)
            {
                // Dropping the old entry first keeps the key list free of duplicates when an
                // action is replaced.
                this.remove(key);
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        this.actions.put(key, action);
        this.keys.add(key);
    }

    public void remove(Object key)
    {
        // Both collections change together, since size() reads the map while getLocalKeys reads
        // the list.
        this.actions.remove(key);
        this.keys.remove(key);
    }

    public void setParent(ChainedActionMap parent)
    {
        this.parent = parent;
    }

    public int size()
    {
        return this.actions.size();
    }

    private static FlowException unwrap(FlowException a)
    {
        return a;
    }

}
