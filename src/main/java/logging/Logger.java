package logging;

import android.util.Log;

public final class Logger
{
    public static LogTree tree;
    
    /**
     * The message goes to the shared tree at the debug level.
     */
    public static void debug(final String message, final Object... args) {
        Logger.tree.logWithThrowable(Log.DEBUG, null, message, args);
    }
    
    /**
     * Adds a sink to the tree; every message logged after this reaches it.
     */
    public static void addLogAdapter(final LogSink adapter) {
        Logger.tree.trees.add(adapter);
    }
    
    static {
        tree = new LogTree();
    }
}
