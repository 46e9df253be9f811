/*
 * Hands out the single shared PooledExecutor for every ThreadType, or null while enabled is false.
 * The executor is built lazily by the holder class on the first enabled call.
 */
package app.thread.executor;

import app.thread.ThreadPoolConfig;
import app.thread.ThreadPoolParams;
import app.thread.ThreadType;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExecutorProvider {

    /**
     * Setting this to false makes every getExecutor call return null, which callers must check.
     */
    public static AtomicBoolean enabled = new AtomicBoolean(true);

    public static BaseExecutor getExecutor(ThreadType type) {


        if (!enabled.get()) {
            return null;
        }
        BaseExecutor executor;
        switch (type) {

            case SERIAL_THREAD:
                executor = ExecutorHolder.executor;
                break;
            case NORMAL_THREAD:
                executor = ExecutorHolder.executor;
                break;
            case REAL_TIME_THREAD:
                executor = ExecutorHolder.executor;
                break;
            default:
                executor = ExecutorHolder.executor;
                break;

        }
        return executor;

    }

    /**
     * Class loading defers building the pool until first use and makes that build happen once.
     */
    private static class ExecutorHolder {

        public static final PooledExecutor executor;

        static {

            ThreadPoolParams params = new ThreadPoolParams();
            params.maxThreads = ThreadPoolConfig.maxPoolSize;
            params.spareThreads = 1;
            // extraPoolSize equals maxPoolSize, so the minimum and maximum thread counts start out
            // equal, e.g. 14 each on eight CPUs.
            params.minThreads = ThreadPoolConfig.extraPoolSize;
            params.queueCapacity = 64;
            executor = new PooledExecutor(params);

        }

    }
}
