/*
 * Keeps a list of Swing actions so they can be added, removed, enabled, disabled and queried as
 * one group. The add, isAnyEnabled and setEnabled methods consult ActionFlags.getLevel(), while
 * remove consults ActionFlags.getMask().
 */
package app.core;

import java.util.ArrayList;

import javax.swing.Action;

public class ActionGroup {
    /**
     * Holds actions in insertion order and keeps duplicates, so an action added twice is updated
     * twice by setEnabled.
     */
    private final ArrayList actions = new ArrayList();

    public void add(final Action action) {
        final int level = ActionFlags.getLevel();

        // A level of 0 makes add do nothing; otherwise a null action is rejected with
        // NullPointerException.
        if (level == 0) {
            return;
        }

        if (action == null) {
            throw new NullPointerException();
        }

        this.actions.add(action);
    }

    public boolean isAnyEnabled() {
        final int level = ActionFlags.getLevel();

        // With a nonzero level, the scan stops at the first enabled action, and an empty list
        // gives false.
        for (int index = 0; level == 0 || index < this.actions.size(); index++) {
            final boolean enabled = ((Action) this.actions.get(index)).isEnabled();

            if (level == 0) {
                return enabled;
            }

            if (enabled) {
                return true;
            }
        }

        return false;
    }

    public void remove(final Action action) {
        final int mask = ActionFlags.getMask();

        if (mask != 0) {
            return;
        }

        if (action == null) {
            throw new NullPointerException();
        }

        this.actions.remove(action);
    }

    public void setEnabled(final boolean isEnabled) {
        final int level = ActionFlags.getLevel();

        int index = 0;

        // In this mode the first action is updated before any bounds check
        if (level == 0) {
            ((Action) this.actions.get(index)).setEnabled(isEnabled);
            index++;
        }

        for (; index < this.actions.size(); index++) {
            ((Action) this.actions.get(index)).setEnabled(isEnabled);
        }
    }
}
