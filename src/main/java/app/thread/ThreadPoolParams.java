/*
 * Sizing values handed to PooledExecutor through BaseExecutor's constructor.
 */
package app.thread;

public class ThreadPoolParams {

    public int maxThreads;
    public int minThreads;
    public int spareThreads;
    public int queueCapacity;


}
