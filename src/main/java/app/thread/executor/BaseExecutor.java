package app.thread.executor;

import app.thread.ThreadPoolConfig;
import app.thread.ThreadPoolParams;
import app.threads.IOThreadFactory;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Thread pool sized from ThreadPoolParams: minThreads core threads, up to maxThreads, spareThreads
 * seconds of keep-alive. Waiting tasks are taken in priority order (PriorityThread is Comparable),
 * so only Comparable tasks may be queued.
 */
public class BaseExecutor extends ThreadPoolExecutor {

    public BaseExecutor(ThreadPoolParams params) {
        super(params.minThreads, params.maxThreads, params.spareThreads, ThreadPoolConfig.keepAliveUnit,
                new PriorityBlockingQueue<Runnable>(params.queueCapacity), new IOThreadFactory());
    }
}
