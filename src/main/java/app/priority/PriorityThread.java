/*
 * Base Thread that carries a ThreadPriority, LOW unless reassigned, and orders itself against
 * other Prioritized objects by numeric priority value.
 */
package app.priority;

import app.thread.ThreadPriority;

public abstract class PriorityThread extends Thread implements Prioritized {
    /**
     * The priority.
     */
    public ThreadPriority priority;

    /**
     * Instantiates a new priority thread.
     */
    public PriorityThread() {
        super();

        this.priority = ThreadPriority.LOW;
    }

    @Override
    public ThreadPriority getThreadPriority() {
        return priority;
    }

    @Override
    public int compareTo(Prioritized another) {
        // A null argument ranks below this thread; otherwise the sign follows the difference of
        // the two priority values.
        return another == null ? 1 : priority.priority - another.getThreadPriority().priority;
    }

    @Override
    public boolean equals(Object obj) {
        // Thread keeps Object.equals, so this amounts to identity plus a matching priority.
        return obj != null && (obj instanceof Prioritized) && (((Prioritized) obj)
                                                                       .getThreadPriority() == priority) && super.equals(obj);
    }
}
