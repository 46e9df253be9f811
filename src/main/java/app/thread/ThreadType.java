/*
 * Selects how ThreadPoolManager.execute dispatches a task: pool or serial scheduler.
 */
package app.thread;

public enum ThreadType {

    NORMAL_THREAD,
    SERIAL_THREAD,
    REAL_TIME_THREAD,

}
