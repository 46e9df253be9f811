/*
 * Pool sizes derived from the processor count when the class loads: core is at least 2, and max
 * and extra are both core plus 6.
 */
package app.thread;

import java.util.concurrent.TimeUnit;

public class ThreadPoolConfig {

    public static final int cpuCount = Runtime.getRuntime().availableProcessors();

    /**
     * One CPU gives 2 and max 8; eight CPUs give 8 and max 14.
     */
    public static final int corePoolSize = cpuCount < 2 ? 2 : cpuCount;

    public static final int maxPoolSize = corePoolSize + 6;

    public static final int extraPoolSize = corePoolSize + 6;

    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;



}
