/*
 * Maps keys to Swing Actions, keeping insertion order in a separate key list and optionally
 * deferring to a parent map for lookups. Behaviour depends on ActionFlags.getFlags(): when it
 * returns zero, put stores nothing and getAction looks only at this map; otherwise a null action
 * removes its key, a replaced key moves to the end, and lookups fall back along the parent chain.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;

public class ChainedActionMap
{
    private ChainedActionMap parent;

    private final HashMap    actions = new HashMap();

    /**
     * Holds each locally stored key once, in the order it was last put.
     */
    private final ArrayList  keys    = new ArrayList();

    public Object[] getAllKeys()
    {
        int flags = ActionFlags.getFlags();
        try
        {
            // With a nonzero flag and no parent, the local keys are the whole answer.
            if (flags != 0 && this.parent == null)
            {
                return this.getLocalKeys();
            }
        }
        catch (FlowException e)
        {
            throw unwrap(e);
        }

        // Local keys first, followed by the keys of the parent chain
        Object[] parentKeys = this.parent.getAllKeys();
        Object[] localKeys = this.getLocalKeys();
        // A key stored both here and in a parent appears once per map in the result.
        Object[] keys = new Object[parentKeys.length + localKeys.length];
        System.arraycopy(localKeys, 0, keys, 0, localKeys.length);
        System.arraycopy(parentKeys, 0, keys, localKeys.length, parentKeys.length);
        return keys;
    }

    public void clear()
    {
        this.actions.clear();
        this.keys.clear();
    }

    public Action getAction(Object key)
    {
        int flags = ActionFlags.getFlags();
        Action action = (Action)this.actions.get(key);

        try
        {
            // A zero flag returns the local result, even null, without consulting the parent.
            if (flags == 0)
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

            // Recurses up the chain, so the nearest map holding the key wins.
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
        return this.keys.toArray();
    }

    public void put(Object key, Action action)
    {
        int flags = ActionFlags.getFlags();

        try
        {
            // A null action removes the key
            if (flags != 0 && action == null)
            {
                this.remove(key);
                return;
            }

            boolean present = this.actions.containsKey(key);
            if (flags == 0)
            {
                return;
            }

            // Removing first keeps the key list free of duplicates and moves a replaced key to the
            // end.
            if (present)
            {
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
        this.actions.remove(key);
        this.keys.remove(key);
    }

    public void setParent(ChainedActionMap parent)
    {
        this.parent = parent;
    }

    public int size()
    {
        // Counts only this map's actions, not the parent's.
        return this.actions.size();
    }

    private static FlowException unwrap(FlowException a)
    {
        return a;
    }

}
