package logging;

public final class Logger
{
    public static LogTree tree;
    
    /**
     * Priority 3 is the debug level; the message goes to the shared tree.
     */
    public static void debug(final String message, final Object... args) {
        Logger.tree.logWithThrowable(3, null, message, args);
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
