/*
 * Adds no behaviour; only forwards the sizing parameters to BaseExecutor.
 */
package app.thread.executor;

import app.thread.ThreadPoolParams;

public class PooledExecutor extends BaseExecutor {


    public PooledExecutor(ThreadPoolParams params) {

        super(params);
    }
}
