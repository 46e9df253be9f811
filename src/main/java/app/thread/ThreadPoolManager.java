/*
 * Entry point that sends PriorityThread tasks either to the shared pool from ExecutorProvider or
 * to a SerialExecutor, chosen by ThreadType. A static running flag gates both execute and
 * cancelTask, and a static lock guards the futures map that maps tokens to Futures. The shared
 * instance is created lazily by the holder class on the first getInstance call.
 */
package app.thread;

import app.thread.executor.ExecutorProvider;
import app.thread.executor.SerialExecutor;
import app.priority.PriorityThread;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    public HashMap<Integer, Future> futures;
    public SerialExecutor serialScheduler;
    public static final Object lock = new Object();
    /**
     * Static, so it is shared by every ThreadPoolManager; each constructor call sets it to false
     * and then back to true.
     */
    public static AtomicBoolean running = new AtomicBoolean(false);

    private static class InstanceHolder {
        public static final ThreadPoolManager instance = new ThreadPoolManager(null);
    }


    public ThreadPoolManager(ThreadPoolOptions options) {



        running.set(false);
        serialScheduler = new SerialExecutor();
        new AtomicInteger(0);
        futures = new HashMap<>();
        running.set(true);


    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.instance;

    }




    public void execute(PriorityThread task) {

        ThreadType type = ThreadType.NORMAL_THREAD;

        // Fails loudly here, whereas cancelTask just returns when not running.
        if (!running.get()) {
            throw new RuntimeException("Thread pool has been shutdown");
        }

        if (task == null) {

            throw new NullPointerException("GeekThread should not be null");
        }

        if (type == null) {
            type = ThreadType.NORMAL_THREAD;
        }

        // A real-time type overrides whatever priority the task carried.
        if (type == ThreadType.REAL_TIME_THREAD) {
            task.priority = ThreadPriority.REAL_TIME;
        }

        switch (type) {
            case NORMAL_THREAD:
            case REAL_TIME_THREAD:
                ExecutorService executor = ExecutorProvider.getExecutor(type);
                // ExecutorProvider returns null when disabled, and the task is then dropped
                // without an error.
                if (executor != null) {
                    executor.execute(task);

                }
                break;
            case SERIAL_THREAD:
                // Serial tasks are queued with their own priority rather than run on the pool.
                serialScheduler.schedule(task, task.priority);
                break;
            default:
                break;

        }

    }

    public void cancelTask(int token) {

        if (!running.get()) {

            return;
        }
        if (token < 0) {

            return;
        }
        // Removing under the lock means a token is cancelled at most once; cancel(true) interrupts
        // the task if it is already running.
        synchronized (lock) {

            Future future = futures.remove(token);
            if (future != null) {
                future.cancel(true);
            }
        }
    }


}
