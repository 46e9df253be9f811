/*
 * Comparable contract for objects that expose a ThreadPriority for ordering.
 */
package app.priority;

import app.thread.ThreadPriority;

public interface Prioritized extends Comparable<Prioritized> {
    ThreadPriority getThreadPriority();
}
