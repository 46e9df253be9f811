/*
 * Priority levels with numeric values from -1 for REAL_TIME up to 30 for BACKGROUND.
 */
package app.thread;

public enum  ThreadPriority {

    REAL_TIME(-1),

    HIGH(0),

    NORMAL(10),

    LOW(20),

    BACKGROUND(30);

    /**
     * Current priority
     */
    public int priority;

    ThreadPriority(int i) {


        priority = i;
    }



}
