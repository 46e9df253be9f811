package app.thread.executor;

import app.priority.PriorityThread;
import app.thread.ThreadPriority;
import app.threads.NamedThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs scheduled tasks one at a time on a single thread; waiting tasks are taken in priority order.
 */
public class SerialExecutor {

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>(), new NamedThreadFactory());

    public void schedule(PriorityThread task, ThreadPriority priority) {
        task.priority = priority;
        executor.execute(task);
    }
}
