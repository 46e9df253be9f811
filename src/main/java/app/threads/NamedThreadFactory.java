/*
 * Creates plain threads named with a prefix and a running count starting at 1.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public String namePrefix = "BaseThread";

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement keeps numbers distinct across concurrent callers; the prefix is read per
        // call, so changing it affects only later threads.
        return new Thread(r, namePrefix + " #" + threadCount.getAndIncrement());
    }
}
