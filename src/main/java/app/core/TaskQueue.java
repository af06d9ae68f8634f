/*
 * Holds a raw LinkedList of tasks in one field with package access.
 */
package app.core;

import java.util.LinkedList;

class TaskQueue {
    final LinkedList tasks = new LinkedList();
}
